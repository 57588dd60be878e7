/*
 * Cancels the dialog it is attached to, whatever button index is passed in, and keeps a reference
 * to its Tab_Customs owner.
 */
package com.fx678.finace.activitys;

import android.content.DialogInterface;

class DeleteCancelListener implements DialogInterface.OnClickListener {
    final Tab_Customs owner;

    DeleteCancelListener(Tab_Customs owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
