package com.fx678.finace.util;

import android.content.DialogInterface;

/**
 * Listener for the dialog button. Just dismiss the dialog.
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	final UpdateChecker owner;
	
	DismissDialogListener(UpdateChecker c) {
		owner = c;
	}
		
	@Override
	public void onClick (DialogInterface dialog , int which) {
		// Dismisses the dialog whichever button was pressed; nothing else happens.
		dialog.dismiss();
	}
}
