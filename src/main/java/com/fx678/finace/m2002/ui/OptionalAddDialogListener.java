/*
 * Dialog button handler that starts an OptionalSaveThread and hands it this listener, whose
 * activity field is package-visible. It then closes the dialog without waiting for the thread.
 */
package com.fx678.finace.m2002.ui;

import android.content.DialogInterface;

class OptionalAddDialogListener implements DialogInterface.OnClickListener {
	final M2002PriceFA activity;
	OptionalAddDialogListener(final M2002PriceFA activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		new OptionalSaveThread(this).start();
		dialog.dismiss();
	}
}
