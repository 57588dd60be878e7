package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Leaves the order screen.
 */
class MarketCancelListener implements View.OnClickListener {
	final MarketOpenFragment owner;

	MarketCancelListener(MarketOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
