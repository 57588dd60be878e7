/*
 * Starts a fresh ScreenshotTask with the activity's screenshotPath on each tap, because an
 * AsyncTask instance can be executed only once.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;

/**
 * 分享: 截屏后上传并弹出分享对话框
 */
class ShareClickListener implements View.OnClickListener {

	final M2001KGameA activity;

	ShareClickListener(M2001KGameA activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new ScreenshotTask(activity).execute(activity.screenshotPath);
	}
}
