/*
 * Routes messages for the logo screen: what 273 opens the next screen, what 546 finishes the
 * activity, and any other code is ignored.
 */
package com.fx678.finace.m2002.ui;

import android.os.Handler;
import android.os.Message;

class LogoHandler extends Handler {

	final M2002LogoView logoView;
	
	LogoHandler(M2002LogoView logoView) {
		this.logoView = logoView;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 273:
			logoView.openNextScreen();
			break;
		case 546:
			logoView.finish();
			break;
		}
	}
}
