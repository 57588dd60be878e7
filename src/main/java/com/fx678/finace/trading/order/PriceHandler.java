/*
 * Handles only message 902 by calling updateList on its thread, which redraws the trading price
 * list; any other code is ignored.
 */
package com.fx678.finace.trading.order;

import android.os.Handler;
import android.os.Message;

/**
 * Redraws the trading price list (902).
 */
class PriceHandler extends Handler {
	final PriceListFragment owner;

	PriceHandler(PriceListFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 902) {
			owner.updateList();
		}
	}
}
