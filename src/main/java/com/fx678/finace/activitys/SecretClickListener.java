/*
 * Click listener that forwards every tap on its view to the given Tab_PriceListA's showDebugInfo
 * method.
 */
package com.fx678.finace.activitys;

import android.view.View;

class SecretClickListener implements View.OnClickListener {

	final Tab_PriceListA activity;

	SecretClickListener(Tab_PriceListA priceList) {
		this.activity = priceList;
	}

	public void onClick(View v) {
		activity.showDebugInfo();
	}
}
