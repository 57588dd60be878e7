/*
 * Closes the game's result dialog, shows the back button that KGameHandler hid while the dialog
 * was up, and unpauses the game.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;

import com.yuanyoudashi.finace.R;

class DialogDismissListener implements View.OnClickListener {

    final M2001KGameA activity;

    DialogDismissListener(M2001KGameA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultDialog.dismiss();
        activity.findViewById(R.id.backbtn).setVisibility(View.VISIBLE);
        activity.setPaused(false);
    }
}
