package com.fx678.finace.trading.order;

/**
 * Redraws the limit-open prices (902) and reports a failed request (900).
 */
class LimitOpenHandler extends PriceRowsHandler {

	LimitOpenHandler(LimitOpenFragment owner) {
		// The 902 redraw is owner.buildQuoteRows. PriceRowsHandler routes the messages.
		super(owner, owner::buildQuoteRows);
	}
}
