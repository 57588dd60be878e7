/*
 * Click handler that passes the dialog's share type to the Weibo path and then dismisses the
 * dialog.
 */
package com.fx678.finace.share.ui;

import android.view.View;

class WeiboClickListener implements View.OnClickListener {
    final  ShareDialog owner;

    WeiboClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.sendWeibo(owner.shareType);
    	owner.dialog.dismiss();
    	
    }
}
