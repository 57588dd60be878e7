/*
 * Click handler that sends the dialog's share type to the Qzone path and then dismisses the
 * dialog.
 */
package com.fx678.finace.share.ui;

import android.view.View;

class QzoneClickListener implements View.OnClickListener {
    final  ShareDialog owner;

    QzoneClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.sendQzone(owner.shareType);
    	owner.dialog.dismiss();
    }
}
