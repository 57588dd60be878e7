/*
 * Sends a share tap to the fragment's handler as code 890, but only once dataLoaded is true; taps
 * made before that do nothing.
 */
package com.fx678.finace.fragments;

import android.view.View;

class ShareClickListener implements View.OnClickListener {
    final NewsDetailFragment fragment;

    ShareClickListener(NewsDetailFragment f) {
        this.fragment = f;
    }

    @Override
    public void onClick(View v) {
        if (this.fragment.dataLoaded)
            this.fragment.handler.sendEmptyMessage(890);
    }
}
