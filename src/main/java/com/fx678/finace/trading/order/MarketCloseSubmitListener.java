/*
 * Sends the close with the code, units, price, side, ticket and session fields as they are at
 * click time, plus the market code from the fragment's arguments.
 */
package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Closes the position at the price shown.
 */
class MarketCloseSubmitListener implements View.OnClickListener {
	final MarketCloseFragment owner;

	MarketCloseSubmitListener(MarketCloseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitOrder(owner.code, owner.units, owner.price, owner.buySell, owner.ticketId, owner.username,
				owner.token, owner.getArguments().getString("marketcode"));
	}
}
