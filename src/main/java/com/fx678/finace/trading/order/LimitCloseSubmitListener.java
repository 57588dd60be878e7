package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Sets the stop-loss and take-profit of the position.
 */
class LimitCloseSubmitListener implements View.OnClickListener {
	final LimitCloseFragment owner;

	LimitCloseSubmitListener(LimitCloseFragment owner) {
		this.owner = owner;
	}

	/**
	 * The fields are read at click time, so the latest values from the watchers are sent.
	 */
	@Override
	public void onClick(View v) {
		// The order carries the take-profit in its price slot and the stop-loss last.
		owner.placeOrder(owner.username, owner.code, owner.orderType, owner.buySell, owner.units, owner.token,
				owner.orderMode, owner.ticketId, owner.tpValue, owner.slValue);
	}
}
