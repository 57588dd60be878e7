/*
 * Records the chosen position as the selected product, then posts message 3, whose handling reads
 * that index. The field therefore has to be set before the message is sent.
 */
package com.fx678.finace.m2005.ui;

import android.view.View;
import android.widget.AdapterView;

class PeriodSelectListener implements AdapterView.OnItemSelectedListener {
	final M2005MainA activity;
    PeriodSelectListener(M2005MainA activity) {
		this.activity = activity;
	}
	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

      activity.selectedOrder = position;

      activity.handler.sendEmptyMessage(3);
         
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

}
