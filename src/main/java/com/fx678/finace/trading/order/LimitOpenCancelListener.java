/*
 * Finishes the hosting activity on click, leaving the limit-open screen without placing any order.
 */
package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Leaves the order screen.
 */
class LimitOpenCancelListener implements View.OnClickListener {
	final LimitOpenFragment owner;

	LimitOpenCancelListener(LimitOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
