package com.fx678.finace.m1010.news;

import android.support.v4.view.do_;

/**
 * Reports the name and type of the config at the current position to the host.
 */
class PageChangeListener implements do_ {

    final NewsTabFragment fragment;

    PageChangeListener(NewsTabFragment newsTabFragment) {
        fragment=newsTabFragment;
    }

    @Override
    public void a(int position) {
    }

    /**
     * Fires on every scroll callback, so the listener is told repeatedly during a swipe.
     */
    @Override
    public void a(int position, float positionOffset,
                  int positionOffsetPixels) {
        fragment.listener.onNewsNameSelected(
                fragment.configs.get(position).getNews_name());
        fragment.listener.onNewsTypeSelected(
                fragment.configs.get(position).getNews_type());

    }

    @Override
    public void b(int state) {
    }
}
