package com.fx678.finace.m1010.ui;

import android.os.Handler;
import android.os.Message;

/**
 * Applies title updates posted to the news screen.
 */
class NewsMessageHandler extends Handler {
	/**
	 * Every message runs on the looper thread that created this handler, so it may touch the
	 * activity's views directly.
	 */
	final M1010_NewsA activity;

	NewsMessageHandler(M1010_NewsA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Codes other than 936 and 937 are dropped silently.
		switch (msg.what) {
		// title text changed
		case 936:
			// The sender must put a String or null in obj, or the cast throws.
			activity.titleView.setText((String) msg.obj);
			break;
		// news title changed
		case 937:
			String title = (String) msg.obj;
			activity.setNewsTitle(title);
			break;
		}
	}
}
