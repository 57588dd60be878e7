/*
 * Force-quits the game by zeroing level and profitPercent and then finishing the activity, so any
 * later read of these fields sees zero.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;

class QuitClickListener implements View.OnClickListener {

    final M2001KGameA activity;

    QuitClickListener(M2001KGameA activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {  //强退
        activity.level = 0;
        activity.profitPercent = 0;
        activity.finish();

    }
}
