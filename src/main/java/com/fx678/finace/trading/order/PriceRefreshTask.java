/*
 * A timer job that reloads PriceListFragment prices for selectedSymbol on the timer thread, then
 * posts message 902 to the fragment's handler.
 */
package com.fx678.finace.trading.order;

import java.util.TimerTask;

class PriceRefreshTask extends TimerTask{
	
    PriceRefreshTask(PriceListFragment priceListFragment) {
        super();
        this.owner = priceListFragment;
    }

	@Override
	public void run() {
		owner.loadPrices(owner.selectedSymbol);
		owner.handler.sendEmptyMessage(902);
	}

	final PriceListFragment owner;

}
