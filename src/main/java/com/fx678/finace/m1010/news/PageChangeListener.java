/*
 * Reports the pager's position to the activity's NewsConfigListener. onPageScrolled fires
 * repeatedly during a drag with the leftmost visible page, so the listener hears that page's name
 * and type many times per swipe. Selection and scroll-state changes are ignored.
 */
package com.fx678.finace.m1010.news;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {

    final NewsTabFragment fragment;

    PageChangeListener(NewsTabFragment newsTabFragment) {
        fragment=newsTabFragment;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                  int positionOffsetPixels) {
        fragment.listener.onNewsNameSelected(
                fragment.configs.get(position).getNews_name());
        fragment.listener.onNewsTypeSelected(
                fragment.configs.get(position).getNews_type());

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
