/*
 * Click handler that sends the dialog's share type to a WeChat chat, then dismisses the dialog.
 */
package com.fx678.finace.share.ui;

import android.view.View;

class WeChatClickListener implements View.OnClickListener {
    final  ShareDialog owner;

    WeChatClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.sendWeixin(owner.shareType);
    	owner.dialog.dismiss();
    	
    }
}
