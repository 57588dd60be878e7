package com.fx678.finace.activitys;

import android.widget.CompoundButton;

class AlertFlagThreeListener implements CompoundButton.OnCheckedChangeListener {

	final AlertPriceA activity;
	AlertFlagThreeListener(AlertPriceA alertPrice) {
		this.activity = alertPrice;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.change100Enabled = isChecked;
	}
}
