package com.fx678.finace.util;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Listener for the dialog button. Opens the given link, skipping its first two characters.
 */
class OpenUrlDialogListener implements DialogInterface.OnClickListener {
	
	final UpdateChecker owner;
	final Intent intent;
	final String url;

	OpenUrlDialogListener(UpdateChecker c, Intent i, String u) {
		owner = c;
		intent = i;
		url = u;
	}
		
	@Override
	public void onClick (DialogInterface dialog , int which) {
		// The first two characters are dropped, so url must hold at least two characters or
		// substring throws.
		intent.setData(Uri.parse(url.substring(2, url.length())));
		owner.context.startActivity(intent);
	}
}
