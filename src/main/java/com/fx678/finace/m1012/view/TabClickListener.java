/*
 * Handles taps on tabs. It finds which child of the layout's tab strip was tapped, comparing by
 * identity, and switches the layout's ViewPager to that index; a tap matching no child does
 * nothing.
 */
package com.fx678.finace.m1012.view;

import android.view.View;

/**
 * Tab 点击切换
 *
 */
class TabClickListener implements View.OnClickListener {
    final SlidingTabLayout tabLayout;

    TabClickListener(SlidingTabLayout slidingTabLayout) {
        tabLayout = slidingTabLayout;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            if (v == tabLayout.tabStrip.getChildAt(i)) {
                tabLayout.viewPager.setCurrentItem(i);
                return;
            }
        }
    }
}
