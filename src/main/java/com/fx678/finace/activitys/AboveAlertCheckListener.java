/*
 * Copies each new checked state of the switch it is attached to into AlertPriceA.aboveEnabled, so
 * the activity reads the flag instead of the widget.
 */
package com.fx678.finace.activitys;

import android.widget.CompoundButton;

class AboveAlertCheckListener implements CompoundButton.OnCheckedChangeListener {

	final AlertPriceA activity;
	AboveAlertCheckListener(AlertPriceA alertPrice) {
		this.activity = alertPrice;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		activity.aboveEnabled = isChecked;
	}
}
