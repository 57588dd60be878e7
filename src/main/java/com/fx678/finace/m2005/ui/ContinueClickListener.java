/*
 * Closes the order dialog and has the activity rebuild its expiry choices through
 * setupExpirySpinner.
 */
package com.fx678.finace.m2005.ui;

import android.view.View;

class ContinueClickListener implements View.OnClickListener {
	final OrderOkDialog dd;
	final MainHandler handler;

	ContinueClickListener(MainHandler handler, OrderOkDialog dd) {
		this.handler = handler;
		this.dd = dd;
	}

	@Override
	public void onClick(View v) {
		dd.dismiss();
		this.handler.activity.setupExpirySpinner();
	}

}
