package com.fx678.finace.activitys;

import android.widget.CompoundButton;

class AlertFlagTwoListener implements CompoundButton.OnCheckedChangeListener {

	final AlertPriceA activity;
	AlertFlagTwoListener(AlertPriceA alertPrice) {
		this.activity = alertPrice;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.belowEnabled = isChecked;
	}
}
