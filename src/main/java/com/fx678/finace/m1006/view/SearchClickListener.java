/*
 * A tap on the month button posts message 884, which MessageHandler turns into showDatePicker.
 */
package com.fx678.finace.m1006.view;

import android.view.View;

class SearchClickListener implements View.OnClickListener {

	private final M1006FA activity;
	SearchClickListener(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.messageHandler.sendEmptyMessage(884);
	}

}
