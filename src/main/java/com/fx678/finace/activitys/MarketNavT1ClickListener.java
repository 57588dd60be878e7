/*
 * Logs a fixed analytics event and passes the price list's navT1Url and navT1Title, read at tap
 * time, to dataHelper.openWebView.
 */
package com.fx678.finace.activitys;

import android.view.View;

class MarketNavT1ClickListener implements View.OnClickListener {

	final Tab_PriceListA activity;
	MarketNavT1ClickListener(Tab_PriceListA priceList) {
		this.activity = priceList;
	}

	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "ADVERT_MARKET_NAV_T1");
		activity.dataHelper.openWebView(activity, activity.navT1Url, activity.navT1Title);
	}
}
