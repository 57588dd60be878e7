/*
 * Posts a comment off the UI thread. Only when the reply is not "error" does it chain a VoteTask
 * with the same type, so a comment always comes before its vote.
 */
package com.fx678.finace.m2002.ui;

import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class CommentSubmitTask extends AsyncTask<String, Void, String> {
	
	private final M2002MainActivity activity;
	/**
	 * Written in the background step and read in onPostExecute; AsyncTask makes the background
	 * write visible there.
	 */
	private String type = "";
	
	CommentSubmitTask(final M2002MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(final String... args) {
		return submitComment(args);
	}
	
	@Override
	protected void onPostExecute(final String result) {
		onCommentSubmitted(result);
	}
	
	/**
	 * Expects args[0] to be the comment text and args[1] the vote type.
	 */
	protected String submitComment(final String... args) {
		type = args[1];
		
		final List<NameValuePair> parameters = activity.api.buildCommonParams();		
		parameters.add(new BasicNameValuePair("content", args[0]));
		
		return activity.api.postForm("http://data.example/society/game_usd/comment.php", parameters);
	}
	
	protected void onCommentSubmitted(final String result) {
		// On failure only a network message appears, and no vote is sent.
		if (result.equals("error")) activity.showMessage("请检查网络连接！");
		else new VoteTask(activity).execute(type);
	}
}
