/*
 * Click handler for the comment dialog's cancel control: it only dismisses the dialog and does not
 * use the history screen it holds.
 */
package com.fx678.finace.m2002.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener{
	
	final M2002CommentHistory history;
	final CommentDialog dialog;
	
	CancelClickListener(M2002CommentHistory history, CommentDialog dialog) {
		this.history = history;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
