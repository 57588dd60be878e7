package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Leaves the order screen.
 */
class CancelClickListener implements View.OnClickListener {
	final LimitCloseFragment owner;

	CancelClickListener(LimitCloseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
