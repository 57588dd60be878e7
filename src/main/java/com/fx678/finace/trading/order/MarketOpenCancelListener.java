/*
 * Finishes the hosting activity on click, leaving the market-open screen without placing an order.
 */
package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Leaves the order screen.
 */
class MarketOpenCancelListener implements View.OnClickListener {
	final MarketOpenFragment owner;

	MarketOpenCancelListener(MarketOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
