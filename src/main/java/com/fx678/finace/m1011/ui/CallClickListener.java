/*
 * Positive-button handler for the support call dialog. A click asks the owning HelpA to open the
 * dialer with its number.
 */
package com.fx678.finace.m1011.ui;

import android.content.DialogInterface;

class CallClickListener implements android.content.DialogInterface.OnClickListener {
    final HelpA activity;

    CallClickListener(HelpA activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        activity.dialPhone();
    }
}
