/*
 * Bridges ViewPager page events to the tab layout. Scroll progress moves the strip's indicator and
 * scrolls the tab row, and a selection made while idle snaps both to the new page. The last scroll
 * state is remembered so onPageSelected can tell a settled selection from one made mid-drag. Every
 * event is then forwarded to the layout's optional page-change listener.
 */
package com.fx678.finace.m1012.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 页面切换监听
 *
 */
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    private int currentScrollState;
    final SlidingTabLayout slidingTabLayout;

    TabPageChangeListener(SlidingTabLayout tabLayout) {
        slidingTabLayout = tabLayout;
    }

    // 页面滚动中
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int tabStripChildCount = slidingTabLayout.tabStrip.getChildCount();
        // Rejects positions outside the strip, so setScrollPosition never stores an index that
        // onDraw cannot look up.
        if ((tabStripChildCount == 0) || (position < 0) || (position >= tabStripChildCount)) {
            return;
        }
        slidingTabLayout.tabStrip.setScrollPosition(position, positionOffset);

        View selectedTitle = slidingTabLayout.tabStrip.getChildAt(position);
        // Example: offset 0.5 on a 200 px tab scrolls the row an extra 100 px.
        int extraOffset =
                (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
        slidingTabLayout.scrollToTab(position, extraOffset);

        if (slidingTabLayout.viewPagerPageChangeListener != null) {
            slidingTabLayout.viewPagerPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    // 滚动状态改变
    @Override
    public void onPageScrollStateChanged(final int state) {
        currentScrollState = state;

        if (slidingTabLayout.viewPagerPageChangeListener != null) {
            slidingTabLayout.viewPagerPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    // 页面选中
    @Override
    public void onPageSelected(final int position) {
        // 0 表示滚动已停止
        if (currentScrollState == 0) {
            // While a drag or settle is running, onPageScrolled already tracks the position, so
            // only an idle selection resets the offset to zero here.
            slidingTabLayout.tabStrip.setScrollPosition(position, 0f);
            slidingTabLayout.scrollToTab(position, 0);
        }

        if (slidingTabLayout.viewPagerPageChangeListener != null) {
            slidingTabLayout.viewPagerPageChangeListener.onPageSelected(position);
        }
    }

}
