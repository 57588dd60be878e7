package com.fx678.finace.m2002.ui;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener {
	private final M2002PriceFA activity;
	
	FinishClickListener2(final M2002PriceFA activity) {
		this.activity=activity;
	}
	@Override
	public void onClick(final View v) {
		activity.finish();
	}
}
