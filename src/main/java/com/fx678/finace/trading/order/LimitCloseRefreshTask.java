package com.fx678.finace.trading.order;

import java.util.TimerTask;

/**
 * Reloads the prices on the timer thread, then posts 902.
 */
class LimitCloseRefreshTask extends TimerTask {
	final LimitCloseFragment owner;

	LimitCloseRefreshTask(LimitCloseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// The load finishes before 902 is posted, so the redraw sees the new rows.
		owner.loadTradeList(owner.orderMode);
		owner.sendMessage(902);
	}
}
