/*
 * Reacts to a tab switch in MainA's static tab host by fading the new tab's view in and the
 * previous one out, logging an analytics event per tab id, and repainting the tab strip.
 */
package com.fx678.finace.activitys;

import android.view.View;
import android.widget.TabHost;

import com.fx678.finace.util.AnimationFactory;
import com.yuanyoudashi.finace.R;

class MainTabChangeListener implements TabHost.OnTabChangeListener {

	final MainA activity;
	MainTabChangeListener(MainA mainA) {
		this.activity = mainA;
	}

	public void onTabChanged(String tabId) {
		activity.firstTabView = MainA.tabHost.getCurrentView();
		activity.firstTabView.setAnimation(new AnimationFactory().createFadeIn());
		// secondTabView holds the view shown before this switch; it is null on the first switch,
		// so nothing fades out then.
		if (activity.secondTabView != null) {
			activity.secondTabView.setAnimation(new AnimationFactory().createFadeOut());
		}
		// 记录友盟的一些自定义事件
		if ("tab1".equals(tabId)) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "M_HOME");
		} else if ("tab2".equals(tabId)) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "M_MARKET");
		} else if ("tab3".equals(tabId)) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "M_NEWS");
		} else if ("tab4".equals(tabId)) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "M_CALENDAR");
		} else if ("tab5".equals(tabId)) {
			com.umeng.analytics.MobclickAgent.onEvent(activity, "M_WO");
		}

		// Kept as the previous view for the next switch.
		activity.secondTabView = activity.firstTabView;
		for (int i=0; i<MainA.tabHost.getTabWidget().getChildCount(); i++) {
			View view = MainA.tabHost.getTabWidget().getChildAt(i);
			// Every tab gets the unselected background first, then only the current tab is
			// switched to tablebar_1.
			view.setBackgroundResource(R.drawable.tablebar_2);
			if (MainA.tabHost.getCurrentTab() == i) {
				view.setBackgroundResource(R.drawable.tablebar_1);
			}
		}
	}
}
