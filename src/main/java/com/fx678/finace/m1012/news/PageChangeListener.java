/*
 * Reports the column under the pager to the host activity on every scroll callback, sending the
 * name first and then the type. Selection and scroll-state changes are ignored, so the activity is
 * updated even while a swipe is only partly done.
 */
package com.fx678.finace.m1012.news;

import android.support.v4.view.ViewPager;

import com.fx678.finace.m1012.data.NewsConfig;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsTabsFragment fragment;

    PageChangeListener(NewsTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires on every scroll callback with index position, which must be within configs.
        fragment.listener.onColumnNameSelected(fragment.configs.get(position).getNews_name());
        fragment.listener.onColumnTypeSelected(fragment.configs.get(position).getNews_type());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
