/*
 * Finds the clicked view's index in the tab strip by identity and moves the view pager to that
 * page; a view not in the strip is ignored.
 */
package com.fx678.finace.m1010.view;

import android.view.View;

/**
 * Selects the page of the clicked tab.
 */
class TabClickListener implements View.OnClickListener {
	final SlidingTabLayout layout;

	TabClickListener(SlidingTabLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		for (int i = 0; i < layout.tabStrip.getChildCount(); i++) {
			if (v == layout.tabStrip.getChildAt(i)) {
				layout.viewPager.setCurrentItem(i);
				return;
			}
		}
	}
}
