package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Places a limit open order at the price entered, with its stop-loss and take-profit.
 */
class LimitOpenSubmitListener implements View.OnClickListener {
	final LimitOpenFragment owner;

	LimitOpenSubmitListener(LimitOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// Clearing the price field does not clear owner.price, because the price watcher skips
		// empty text.
		owner.placeOrder(owner.orderType, owner.productCode, owner.units, owner.price, owner.buySell,
				owner.userName, owner.token);
	}
}
