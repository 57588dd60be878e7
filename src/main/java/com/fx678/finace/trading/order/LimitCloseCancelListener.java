/*
 * Finishes the hosting activity on click, leaving the limit-close screen without sending any
 * order.
 */
package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Leaves the order screen.
 */
class LimitCloseCancelListener implements View.OnClickListener {
	final LimitCloseFragment owner;

	LimitCloseCancelListener(LimitCloseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
