/*
 * Dialog button listener whose click does nothing; the history screen it holds is not used.
 */
package com.fx678.finace.m2002.ui;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	final M2002CommentHistory history;

	NoOpClickListener(M2002CommentHistory history) {
		this.history = history;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
