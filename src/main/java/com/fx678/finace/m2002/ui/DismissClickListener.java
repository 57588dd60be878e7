/*
 * Dialog button listener that only dismisses the dialog it was clicked in; the history screen it
 * holds is unused.
 */
package com.fx678.finace.m2002.ui;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
	final M2002CommentHistory history;

	DismissClickListener(M2002CommentHistory history) {
		this.history = history;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
