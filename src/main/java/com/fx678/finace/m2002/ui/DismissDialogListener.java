/*
 * Dialog button handler for the price screen that just dismisses whichever dialog delivered the
 * click, using the interface passed to onClick.
 */
package com.fx678.finace.m2002.ui;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	private final M2002PriceFA activity;
	DismissDialogListener(final M2002PriceFA activity) {
		super();
		this.activity = activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
