/*
 * View click handler that closes the comment dialog it was built with and does nothing else, so
 * any typed text is left unsent.
 */
package com.fx678.finace.m2002.ui;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	private final M2002MainActivity activity;
	private final CommentDialog dialog;
	
	DialogDismissListener(final M2002MainActivity activity, final CommentDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		dialog.dismiss();
	}
}
