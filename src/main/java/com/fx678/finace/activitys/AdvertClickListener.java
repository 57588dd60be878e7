/*
 * Handles an advert tap in the price list by logging an analytics event ending in the given
 * category, then opening the activity's adUrl and adTitle, read at tap time.
 */
package com.fx678.finace.activitys;

import android.view.View;

class AdvertClickListener implements View.OnClickListener {

	final Tab_PriceListA activity;
	final String category;

	AdvertClickListener(Tab_PriceListA priceList, String category) {
		this.activity = priceList;
		this.category = category;
	}

	public void onClick(View v) {
		com.umeng.analytics.MobclickAgent.onEvent(activity, "ADVERT_MARKET_" + category);
		activity.dataHelper.openWebView(activity, activity.adUrl, activity.adTitle);
	}
}
