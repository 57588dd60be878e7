/*
 * Finishes the whole game activity, not just the dialog that holds the button.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;

/**
 * 结束后退出游戏
 */
class ExitClickListener implements View.OnClickListener {

	final M2001KGameA activity;

	ExitClickListener(M2001KGameA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
