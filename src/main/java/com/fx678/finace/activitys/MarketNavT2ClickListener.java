/*
 * Logs a fixed analytics event and passes the price list's navT2Url and navT2Title, read at tap
 * time, to dataHelper.openWebView.
 */
package com.fx678.finace.activitys;

import android.view.View;

class MarketNavT2ClickListener implements View.OnClickListener {

	final Tab_PriceListA activity;

	MarketNavT2ClickListener(Tab_PriceListA priceList) {
		this.activity = priceList;
	}

	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "ADVERT_MARKET_NAV_T2");
		activity.dataHelper.openWebView(activity, activity.navT2Url, activity.navT2Title);
	}
}
