package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Closes the position at the price shown.
 */
class SubmitListener implements View.OnClickListener {
	final MarketCloseFragment owner;

	SubmitListener(MarketCloseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.submitOrder(owner.code, owner.units, owner.price, owner.buySell, owner.ticketId, owner.username,
				owner.token, owner.getArguments().getString("marketcode"));
	}
}
