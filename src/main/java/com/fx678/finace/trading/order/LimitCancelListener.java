package com.fx678.finace.trading.order;

import android.view.View;

/**
 * Leaves the order screen.
 */
class LimitCancelListener implements View.OnClickListener {
	final LimitOpenFragment owner;

	LimitCancelListener(LimitOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.getActivity().finish();
	}
}
