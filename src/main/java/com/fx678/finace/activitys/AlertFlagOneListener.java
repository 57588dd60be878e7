package com.fx678.finace.activitys;

import android.widget.CompoundButton;

class AlertFlagOneListener implements CompoundButton.OnCheckedChangeListener {

	final AlertPriceA activity;
	AlertFlagOneListener(AlertPriceA alertPrice) {
		this.activity = alertPrice;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.aboveEnabled = isChecked;
	}
}
