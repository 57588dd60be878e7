/*
 * Stores true under M2001KGameA.KEY in the tlogin_config preferences, then closes the dialog and
 * starts the game the same way as the close button.
 */
package com.fx678.finace.m2001.ui;

import android.app.Activity;
import android.view.View;

/**
 * 开始对话框的"不再显示": 记下选择后开始游戏
 */
class NotShowClickListener implements View.OnClickListener {

	final M2001KGameA activity;
	final StartDialog dialog;

	NotShowClickListener(M2001KGameA activity, StartDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// commit writes synchronously, so the choice is saved before the game starts loading.
		activity.getSharedPreferences("tlogin_config", Activity.MODE_MULTI_PROCESS).edit()
				.putBoolean(M2001KGameA.KEY, true).commit();
		dialog.dismiss();
		activity.loadData(null, null, null);
	}
}
