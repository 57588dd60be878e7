/*
 * Only dismisses the dialog; no retry or other UiHelper action follows the click.
 */
package com.fx678.finace.trading.common;

import android.content.DialogInterface;

/**
 * Closes the network-error dialog.
 */
class DismissListener implements DialogInterface.OnClickListener {
    final UiHelper owner;

    DismissListener(UiHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
