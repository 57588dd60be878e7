package com.fx678.finace.m1010.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Menu;

/**
 * Shows the options menu on request.
 */
class MenuMessageHandler extends Handler {
	final NewsDetailViewFA activity;

	MenuMessageHandler(NewsDetailViewFA activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only code 935 is handled, and obj must be a Menu or the cast throws.
		switch (msg.what) {
		// show the options menu
		case 935:
			activity.showOptionsMenu((Menu) msg.obj);
			break;
		}
	}
}
