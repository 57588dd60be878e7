/*
 * Click handler that dismisses the dialog first, then hands the dialog's share type to the QQ
 * share path.
 */
package com.fx678.finace.share.ui;

import android.view.View;

class QqClickListener implements View.OnClickListener {
    final  ShareDialog owner;

    QqClickListener(ShareDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
    	owner.dialog.dismiss();
    	owner.sendQq(owner.shareType);
    }
}
