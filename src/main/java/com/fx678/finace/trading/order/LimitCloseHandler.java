package com.fx678.finace.trading.order;

/**
 * Redraws the limit-close prices (902) and reports a failed request (900).
 */
class LimitCloseHandler extends PriceRowsHandler {

	LimitCloseHandler(LimitCloseFragment owner) {
		// The 902 redraw is owner.buildRows. PriceRowsHandler routes the messages.
		super(owner, owner::buildRows);
	}
}
