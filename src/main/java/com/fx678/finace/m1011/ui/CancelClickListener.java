/*
 * Dialog button handler used by HelpA. A click cancels the dialog that raised it rather than
 * merely dismissing it.
 */
package com.fx678.finace.m1011.ui;

import android.content.DialogInterface;

class CancelClickListener implements android.content.DialogInterface.OnClickListener {
    final HelpA activity;

    CancelClickListener(HelpA helpA) {
        activity = helpA;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
