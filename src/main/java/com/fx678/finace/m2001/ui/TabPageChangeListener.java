/*
 * Highlights the tab that matches the selected pager page. On each selection it walks
 * activity.tabButtons and gives the selected button the selected background and the others the
 * normal one; scroll callbacks do nothing.
 */
package com.fx678.finace.m2001.ui;

import android.support.v4.view.ViewPager;

import com.yuanyoudashi.finace.R;

// 变色处理
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final M2001KGameTop10 activity;

    public TabPageChangeListener(M2001KGameTop10 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // The fixed count 4 matches Top10PagerAdapter.getCount(), and tabButtons must hold at
        // least four buttons.
        for (int i = 0; i < 4; i++) {
            if (i == position) {
                activity.tabButtons[i].setBackgroundResource(R.drawable.m2001_top10_bg_selected);
            } else {
                activity.tabButtons[i].setBackgroundResource(R.drawable.m2001_top10_bg_normal);
            }
        }
    }
}
