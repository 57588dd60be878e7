/*
 * A horizontally scrolling tab bar for a ViewPager. setViewPager builds one centred text tab per
 * adapter page inside a SlidingTabStrip and installs a TabPageChangeListener on the pager.
 * scrollToTab moves the bar so that a tab lands titleOffset pixels in from the left edge. A
 * listener passed to setOnPageChangeListener is only stored in a field here, because the pager's
 * own listener slot holds TabPageChangeListener.
 */
package com.fx678.finace.m1012.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

/**
 * 新闻栏目的滑动标签条: 每页一个标签, 标签下方的指示条跟随页面滑动.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    final SlidingTabStrip tabStrip;
    ViewPager viewPager;
    ViewPager.OnPageChangeListener viewPagerPageChangeListener;
    private int titleOffset;

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to the full width when the tabs are narrower than the
        // view.
        setFillViewport(true);
        tabStrip = new SlidingTabStrip(context);
        // The indicator width is only reported; the strip requires a listener.
        tabStrip.setIndicatorWidthListener(new ViewHolder() {
            @Override
            public void onIndicatorWidthChanged(int widthInPixels) {
            }
        });
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setTitleOffset(int offset) {
        this.titleOffset = offset;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.viewPagerPageChangeListener = listener;
    }

    /**
     * The pager must already have its adapter. Tabs are rebuilt from the adapter's count and
     * titles only in this method, so later adapter changes need another call.
     */
    public void setViewPager(ViewPager pager) {
        tabStrip.removeAllViews();
        viewPager = pager;
        pager.setOnPageChangeListener(new TabPageChangeListener(this));
        PagerAdapter adapter = pager.getAdapter();
        // Converts 12 dp to pixels; for example, a display density of 2 gives 24 px of padding on
        // every side.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setTag("tvintab");
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new TabClickListener(this));
            tabStrip.addView(tab);
        }
    }

    /**
     * Scrolls so that the tab at index, moved by extraOffset pixels, sits titleOffset from the left.
     */
    void scrollToTab(int index, int extraOffset) {
        View tab = tabStrip.getChildAt(index);
        if (tab != null) {
            int x = tab.getLeft() + extraOffset;
            // The first tab with no extra offset scrolls exactly to its left edge, 0. Every other
            // case leaves titleOffset of room, so a tab at left 300 with offset 48 gives x 252.
            if (index > 0 || extraOffset > 0) {
                x -= titleOffset;
            }
            scrollTo(x, 0);
        }
    }
}
