/*
 * Click handler for the moments button: it sends the dialog's share type to the WeChat timeline
 * path, then dismisses the dialog.
 */
package com.fx678.finace.share.ui;

import android.view.View;

class MomentsClickListener implements View.OnClickListener {
    final  ShareDialog owner;

    MomentsClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.sendWeixinTimeline(owner.shareType);
    	owner.dialog.dismiss();
    }
}
