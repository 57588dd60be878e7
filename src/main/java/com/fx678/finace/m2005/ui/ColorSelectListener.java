/*
 * Stores the chosen position of an AdapterView as the activity's expiryIndex. A selection does
 * nothing else, and clearing the selection keeps the old index.
 */
package com.fx678.finace.m2005.ui;

import android.view.View;
import android.widget.AdapterView;

class ColorSelectListener implements AdapterView.OnItemSelectedListener {

	final M2005MainA activity;
    ColorSelectListener(M2005MainA activity) {
		this.activity = activity;
	}
	@Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {

        activity.expiryIndex = position;
         
    }

    public void onNothingSelected(AdapterView<?> parent) {
    }

}
