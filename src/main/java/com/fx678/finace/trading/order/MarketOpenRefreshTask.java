/*
 * A timer job that reloads MarketOpenFragment prices for its selectionKey on the timer thread,
 * then posts message 902 to the fragment's handler.
 */
package com.fx678.finace.trading.order;

import java.util.TimerTask;

class MarketOpenRefreshTask extends TimerTask {

    MarketOpenRefreshTask(MarketOpenFragment marketOpenFragment) {
        super();
        this.owner = marketOpenFragment;
    }

	@Override
	public void run() {
		owner.loadPrices(owner.selectionKey);
		owner.messageHandler.sendEmptyMessage(902);
	}

	final MarketOpenFragment owner;

}
