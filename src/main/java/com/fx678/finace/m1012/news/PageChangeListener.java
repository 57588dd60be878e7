package com.fx678.finace.m1012.news;

import android.support.v4.view.ViewPager;

import com.fx678.finace.m1012.data.NewsConfig;

/**
 * Reports the current column to the activity while pages scroll.
 */
class PageChangeListener implements ViewPager.OnPageChangeListener {
    final NewsTabsFragment fragment;

    PageChangeListener(NewsTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // Fires on every scroll callback with index arg0, which must be within configs.
        fragment.listener.onColumnNameSelected(fragment.configs.get(arg0).getNews_name());
        fragment.listener.onColumnTypeSelected(fragment.configs.get(arg0).getNews_type());
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
