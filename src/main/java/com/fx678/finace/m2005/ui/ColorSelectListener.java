package com.fx678.finace.m2005.ui;

import android.view.View;
import android.widget.AdapterView;

class ColorSelectListener implements AdapterView.OnItemSelectedListener {

	final M2005MainA activity;
    ColorSelectListener(M2005MainA activity) {
		this.activity = activity;
	}
	@Override
    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
            long arg3) {

        // Only stores the index; it is read later when the order is placed.
        activity.expiryIndex = arg2;
         
    }

    public void onNothingSelected(AdapterView<?> arg0) {
    }

}
