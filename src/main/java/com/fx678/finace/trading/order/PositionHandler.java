/*
 * Handles only message 902, which the refresh task posts after reloading the pending orders, by
 * calling refreshPositions; any other code is ignored.
 */
package com.fx678.finace.trading.order;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the pending orders (902).
 */
class PositionHandler extends Handler {
	final PositionFragment owner;

	PositionHandler(PositionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 902) {
			owner.refreshPositions();
		}
	}
}
