/*
 * Places the open order with the type, product, units, price, side and session fields the fragment
 * holds at the moment of the click.
 */
package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Opens a position at the price shown.
 */
class MarketOpenSubmitListener implements View.OnClickListener {
	final MarketOpenFragment owner;

	MarketOpenSubmitListener(MarketOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.placeOrder(owner.orderType, owner.productCode, owner.units, owner.price, owner.buySell,
				owner.userName, owner.token);
	}
}
