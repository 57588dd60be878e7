/*
 * Dismisses the dialog and nothing more; the leaderboard screen stays open and is not reloaded.
 */
package com.fx678.finace.m2001.ui;

import android.content.DialogInterface;

/**
 * 加载失败提示的确认按钮
 */
class ErrorOkClickListener implements DialogInterface.OnClickListener {

	final M2001KGameTop10 activity;

	ErrorOkClickListener(M2001KGameTop10 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
