/*
 * Finishes the hosting activity on click, so the market-close screen is left and no close request
 * goes out.
 */
package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Leaves the order screen.
 */
class MarketCloseCancelListener implements View.OnClickListener {
	final MarketCloseFragment owner;

	MarketCloseCancelListener(MarketCloseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
