/*
 * Dismisses the message dialog only, and leaves the leaderboard screen as it is.
 */
package com.fx678.finace.m2001.ui;

import android.content.DialogInterface;

/**
 * 提示信息的确认按钮
 */
class MessageOkClickListener implements DialogInterface.OnClickListener {

	final M2001KGameTop10 activity;

	MessageOkClickListener(M2001KGameTop10 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
