/*
 * Click handler for the comment dialog's submit button: it reads the typed text, then either sends
 * a bare vote or posts the comment and votes afterwards, and closes the dialog.
 */
package com.fx678.finace.m2002.ui;

import android.view.View;
import android.widget.EditText;

class CommentSubmitListener implements View.OnClickListener {
	private final M2002MainActivity activity;
	private final EditText input;
	private final String type;
	private final CommentDialog dialog;
	
	CommentSubmitListener(final M2002MainActivity activity, final EditText input, final String type, final CommentDialog dialog) {
		this.activity = activity;
		this.input = input;
		this.type = type;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final View v) {
		final String comment = input.getText().toString();
		// Empty text skips the comment request, and the type goes straight to VoteTask.
		if (comment==null||comment.equals(""))
			new VoteTask(activity).execute(type);
		else
			new CommentSubmitTask(activity).execute(comment, type);
		// The dialog is dismissed at once, before either background task finishes.
		dialog.dismiss();
	}
}
