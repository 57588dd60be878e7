/*
 * On each tab switch, sets the in-animation on the newly shown view and the out-animation on the
 * view shown before it, then remembers the new view for the next switch.
 */
package com.fx678.finace.m2002.ui;

import android.widget.TabHost;

class TabChangeListener implements TabHost.OnTabChangeListener{
	private final M2002PriceFA activity;
	TabChangeListener (final M2002PriceFA activity) {
		this.activity=activity;
	}
	@Override
	public void onTabChanged(final String tabId) {
		activity.currentView = activity.tabHost.getCurrentView();
        activity.currentView.setAnimation(activity.getInAnimation());
        // On the first switch there is no earlier view, so only the in-animation is set.
        if (activity.previousView != null) {
        	activity.previousView.setAnimation(activity.getOutAnimation());
        }
        activity.previousView = activity.currentView;
	}
}
