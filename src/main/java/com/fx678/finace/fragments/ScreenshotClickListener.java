/*
 * Share button handler: while shareEnabled is set, it posts message 890 so the fragment's handler
 * starts the long screenshot; taps during a run do nothing.
 */
package com.fx678.finace.fragments;

import android.view.View;

class ScreenshotClickListener implements View.OnClickListener {
    final KeepDetailFragment fragment;

    ScreenshotClickListener(KeepDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.shareEnabled) {
            // 890: start generating the long screenshot
            fragment.handler.sendEmptyMessage(890);
        }
    }
}
