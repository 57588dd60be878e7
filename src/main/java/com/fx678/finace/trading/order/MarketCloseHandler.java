package com.fx678.finace.trading.order;

/**
 * Redraws the market-close prices (902) and reports a failed request (900).
 */
class MarketCloseHandler extends PriceRowsHandler {

	MarketCloseHandler(MarketCloseFragment owner) {
		// The 902 redraw is owner.buildRows. PriceRowsHandler routes the messages.
		super(owner, owner::buildRows);
	}
}
