/*
 * Per-row click handler: it stores its list position and forwards a tap on that row's button to
 * the activity's addToCalendar for the same position.
 */
package com.fx678.finace.m1006.view;

import android.view.View;

class AddToCalendarListener implements View.OnClickListener {

	private final CalendarAdapter adapter;
	private final int position;

	AddToCalendarListener(CalendarAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.activity.addToCalendar(position);
	}

}
