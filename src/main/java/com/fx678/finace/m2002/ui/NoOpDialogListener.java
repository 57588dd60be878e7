/*
 * Dialog button handler that ignores the click, so pressing the button performs no action of its
 * own.
 */
package com.fx678.finace.m2002.ui;

import android.content.DialogInterface;

class NoOpDialogListener implements DialogInterface.OnClickListener {
	private final M2002MainActivity activity;
	
	NoOpDialogListener(final M2002MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(final DialogInterface d, final int which) {
		// nothing to do		
	}
}
