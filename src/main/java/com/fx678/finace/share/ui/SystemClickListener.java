/*
 * Click handler that opens the system share chooser for the dialog's share type, then dismisses
 * the dialog.
 */
package com.fx678.finace.share.ui;

import android.view.View;

class SystemClickListener implements View.OnClickListener {
    final  ShareDialog owner;

    SystemClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.shareToSystem();
    	owner.dialog.dismiss();
    }
}
