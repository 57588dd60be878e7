/*
 * Handles messages posted to the comment history screen's handler: what 1 shows an error dialog
 * and passes that code along, what 903 calls loadVotes(0), and any other code is ignored.
 */
package com.fx678.finace.m2002.ui;

import android.os.Handler;
import android.os.Message;

class CommentHistoryHandler extends Handler {

	final M2002CommentHistory history;
	
	CommentHistoryHandler(M2002CommentHistory history) {
		this.history = history;
	}
	
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			history.showErrorDialog("异常", msg.what);
			break;
		case 903:
			history.loadVotes(0);
			break;
		}
	}
}
