package com.fx678.finace.trading.order;

import android.content.DialogInterface;

/**
 * The pending order's menu: item 0 cancels the order, item 1 does nothing.
 */
class CancelDialogClickListener implements DialogInterface.OnClickListener {
	final CancelOrderClickListener owner;

	CancelDialogClickListener(CancelOrderClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Only item 0 cancels the order. Any other item just closes the menu.
		if (which == 0) {
			owner.cancelOrder();
		}
	}
}
