/*
 * Handles taps on the comment list and fetches more comments when the tapped row is the one just
 * past the last comment.
 */
package com.fx678.finace.m2002.ui;

import android.view.View;
import android.widget.AdapterView;

class CommentItemClickListener implements AdapterView.OnItemClickListener {

	final M2002CommentHistory history;

	CommentItemClickListener(M2002CommentHistory history) {
		this.history = history;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position equals the size only for a row placed after all comments. For example, with 30
		// comments a tap at position 30 loads comments after the id of item 29.
		if (history.allComments.size() > 0 && history.allComments.size() == position) {
			int lastId = history.allComments.get(position - 1).getId();
			history.loadComments(lastId);
		}
	}
}
