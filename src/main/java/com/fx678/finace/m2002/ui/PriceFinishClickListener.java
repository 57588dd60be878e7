/*
 * View click handler that closes the price screen by finishing its activity, which returns to
 * whatever screen lies below it.
 */
package com.fx678.finace.m2002.ui;

import android.view.View;

class PriceFinishClickListener implements View.OnClickListener {
	private final M2002PriceFA activity;
	
	PriceFinishClickListener(final M2002PriceFA activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
