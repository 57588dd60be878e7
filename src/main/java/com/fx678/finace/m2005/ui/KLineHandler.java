/*
 * Every message, whatever its what value, invalidates the view, so the redraw is requested on the
 * handler's looper thread.
 */
package com.fx678.finace.m2005.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 分时图的重绘消息
 */
class KLineHandler extends Handler {

	final KLineView view;

	KLineHandler(KLineView view) {
		this.view = view;
	}

	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}
}
