/*
 * Makes the cursor of the investment field visible when the field is clicked.
 */
package com.fx678.finace.m2005.ui;

import android.view.View;

class InputClickListener implements View.OnClickListener{

	final M2005MainA activity;
	InputClickListener(M2005MainA activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		
		activity.investmentInput.setCursorVisible(true);
	
	}

}
