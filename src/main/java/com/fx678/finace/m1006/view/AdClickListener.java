/*
 * Handles a tap on the calendar ad button by logging an analytics event, then opening the
 * activity's stored ad URL and title in a web view.
 */
package com.fx678.finace.m1006.view;

import android.view.View;

import com.fx678.finace.util.WebViewLauncher;
import com.umeng.analytics.MobclickAgent;

class AdClickListener implements View.OnClickListener{

	private final M1006FA activity;
	AdClickListener(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	
	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "ADVERT_CALENDAR");
		new WebViewLauncher().openWebView(activity, activity.adUrl,
				activity.adTitle);	
	}

}
