package com.fx678.finace.trading.order;

import java.util.TimerTask;

/**
 * Reloads the prices on the timer thread, then posts 902.
 */
class LimitOpenRefreshTask extends TimerTask {
	final LimitOpenFragment owner;

	LimitOpenRefreshTask(LimitOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Prices are loaded before refresh_value is posted, so the redraw sees them.
		owner.loadPrices(owner.selectionKey);
		owner.sendMessage(LimitOpenFragment.refresh_value);
	}
}
