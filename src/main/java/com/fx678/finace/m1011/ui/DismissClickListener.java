/*
 * Dialog button handler used by HelpA's mail error notice. A click dismisses the dialog that
 * raised it.
 */
package com.fx678.finace.m1011.ui;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {

    final HelpA activity;

    DismissClickListener(HelpA helpA) {
        activity = helpA;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
