/*
 * Dismisses the dialog, then starts the game through loadData with three null arguments. No choice
 * is recorded, unlike in NotShowClickListener.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;

/**
 * 关闭开始对话框并开始游戏
 */
class CloseClickListener implements View.OnClickListener {

	final M2001KGameA activity;
	final StartDialog dialog;

	CloseClickListener(M2001KGameA activity, StartDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		activity.loadData(null, null, null);
	}
}
