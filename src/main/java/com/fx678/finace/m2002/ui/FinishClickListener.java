/*
 * Dialog button listener that finishes the logo screen activity, whichever button was pressed.
 */
package com.fx678.finace.m2002.ui;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
	final M2002LogoView logoView;

	FinishClickListener(M2002LogoView logoView) {
		this.logoView = logoView;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		logoView.finish();
	}
}
