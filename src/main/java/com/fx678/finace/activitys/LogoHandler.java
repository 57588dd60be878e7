/*
 * Opens the main activity when a message with what 925 arrives; any other message is ignored.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;

class LogoHandler extends Handler {

	final LogoA activity;

	LogoHandler(LogoA logo) {
		this.activity = logo;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 925:
			activity.openMainActivity();
			break;
		}
	}
}
