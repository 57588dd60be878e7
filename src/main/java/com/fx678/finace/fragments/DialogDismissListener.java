/*
 * Dialog button handler that just dismisses the dialog it was clicked in; the stored fragment is
 * never read here.
 */
package com.fx678.finace.fragments;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final NewsListFragment fragment;

    DialogDismissListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
