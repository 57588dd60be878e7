/*
 * Logs a fixed analytics event and passes the price list's adUrl and adTitle, read at tap time, to
 * dataHelper.openWebView.
 */
package com.fx678.finace.activitys;

import android.view.View;

class MarketCustomClickListener implements View.OnClickListener {

	final Tab_PriceListA activity;
	MarketCustomClickListener(Tab_PriceListA priceList) {
		this.activity = priceList;
	}

	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "ADVERT_MARKET_CUSTOM");
		activity.dataHelper.openWebView(activity, activity.adUrl, activity.adTitle);
    }
}
