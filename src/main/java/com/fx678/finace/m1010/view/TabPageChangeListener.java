package com.fx678.finace.m1010.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps the tab strip in sync with the pager and forwards page events.
 */
@SuppressWarnings("deprecation")
class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	/**
	 * Starts at 0, so a page selected before any scroll-state change is treated as idle.
	 */
	private int scrollState;
	final SlidingTabLayout layout;

	TabPageChangeListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onPageSelected(int position) {
		// idle scroll state
		if (scrollState == 0) {
			// While a scroll is in progress onPageScrolled already moves the strip, so only
			// the idle case snaps it here.
			layout.tabStrip.setSelectedPositionAndOffset(position, 0.0f);
			layout.scrollToTab(position, 0);
		}

		// Page events are passed on after the strip has been updated, and only if a listener is
		// set.
		if (layout.pageListener != null) {
			layout.pageListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabCount = layout.tabStrip.getChildCount();
		// Keeps the getChildAt calls below within the range of existing tabs.
		if ((tabCount == 0) || (position < 0) || (position >= tabCount)) {
			// If we don't have tabs, just return
			return;
		}

		layout.tabStrip.setSelectedPositionAndOffset(position, positionOffset);

		View selectedTitle = layout.tabStrip.getChildAt(position);
		// The extra scroll grows with the swipe: an offset of 0.5 on a 200 px tab adds 100 px.
		int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
		layout.scrollToTab(position, extraOffset);

		if (null != layout.pageListener) {
			layout.pageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;

		if (null != layout.pageListener) {
			layout.pageListener.onPageScrollStateChanged(state);
		}
	}
}
