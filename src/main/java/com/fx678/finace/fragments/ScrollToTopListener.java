/*
 * Click handler that smoothly scrolls the fragment's news list back to its first row.
 */
package com.fx678.finace.fragments;

import android.view.View;

class ScrollToTopListener implements View.OnClickListener {
    final NewsListFragment fragment;

    ScrollToTopListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.smoothScrollToPosition(0);
    }
}
