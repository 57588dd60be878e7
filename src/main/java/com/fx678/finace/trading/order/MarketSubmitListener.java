package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Opens a position at the price shown.
 */
class MarketSubmitListener implements View.OnClickListener {
	final MarketOpenFragment owner;

	MarketSubmitListener(MarketOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.placeOrder(owner.orderType, owner.productCode, owner.units, owner.price, owner.buySell,
				owner.userName, owner.token);
	}
}
