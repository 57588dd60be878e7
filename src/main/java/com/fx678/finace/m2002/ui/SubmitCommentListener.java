/*
 * Submit handler for the comment dialog. Non-empty text starts a PostCommentTask and closes the
 * dialog at once, without waiting for the post to finish. Empty text leaves the dialog open and
 * shows a prompt.
 */
package com.fx678.finace.m2002.ui;

import android.view.View;
import android.widget.EditText;

class SubmitCommentListener implements View.OnClickListener{
	final M2002CommentHistory history;
	final EditText text;
	final CommentDialog dialog;
	
	SubmitCommentListener(M2002CommentHistory history, EditText text, CommentDialog dialog) {
		this.history = history;
		this.text = text;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String content = text.getText().toString();
		
		if( (content != null) && !content.equals("") ){
			PostCommentTask task = new PostCommentTask(history);
			task.execute(content);
			dialog.dismiss();
		} else {
			history.showMessage("您没有填写评论内容！");
		}
	}
}
