package com.fx678.finace.trading.order;

import java.util.TimerTask;

/**
 * Reloads the pending orders (type 2) on the timer thread, then posts 902.
 */
class PositionRefreshTask extends TimerTask {
	final PositionFragment owner;

	PositionRefreshTask(PositionFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Runs on the Timer thread; drawing is left to the handler through 902.
		owner.rawLines = owner.tradeSession.fetchOrders(owner.username, "2");
		owner.handler.sendEmptyMessage(902);
	}
}
