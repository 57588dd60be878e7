/*
 * Copies each new checked state of the switch it is attached to into AlertPriceA.change100Enabled,
 * so the activity reads the flag instead of the widget.
 */
package com.fx678.finace.activitys;

import android.widget.CompoundButton;

class Change100AlertCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AlertPriceA activity;
	Change100AlertCheckListener(AlertPriceA alertPrice) {
		this.activity = alertPrice;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.change100Enabled = isChecked;
	}
}
