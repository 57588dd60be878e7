/*
 * Fetches a page of comments after a given id in the background and appends them to the history
 * screen's allComments list. onPreExecute swaps the footer text for a progress bar, and
 * doInBackground posts the common parameters plus last_id. onPostExecute checks the status before
 * it adds the parsed comments and refreshes the adapter. A response of "error" marks a failed
 * request.
 */
package com.fx678.finace.m2002.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoadCommentsTask extends AsyncTask<Integer, Void, String> {

	final M2002CommentHistory history;

	LoadCommentsTask(M2002CommentHistory history) {
		this.history = history;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		history.moreText.setVisibility(View.GONE);
		history.footerProgress.setVisibility(View.VISIBLE);
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		// Stays "error" if the request throws, and onPostExecute then shows the network message.
		String response = "error";
		
		try{
			List<NameValuePair> extraParams = history.api.buildCommonParams();
			extraParams.add(new BasicNameValuePair("last_id", "" + params[0]));
			response = history.api.postForm("http://data.example/society/game_usd/comment_show.php",extraParams);
		} catch(Exception e){
			e.printStackTrace();
			// Message 1 makes the history handler show an error dialog, in addition to the toast
			// from onPostExecute.
			history.sendMessage(history.handler, 1);
		}
		
		return response;
	}
	
	@Override
	protected void onPostExecute(String response) {
		if (response.equals("error")) {
			history.showMessage("请检查网络连接！");
		} else {
			String temp = history.api.parseStatus(response);
			// The status reads code:message. Code 0 leads to parsing the comments; any other code
			// shows the text after the colon.
			String[] result = temp.split(":");
			
			if (result[0].equals("0")) {
				history.comments = history.api.parseComments(response);
				if ((history.comments != null) && (history.comments.size() >= 0)) {
					history.allComments.addAll(history.comments);
					// a page holds 30 comments; fewer means nothing left to load
					if (history.comments.size() < 30) {
						history.moreText.setText("已全部加载完!");
					}
				}
			} else {
				history.showMessage(result[1]);
			}
		}
		// The footer and spinner are reset whatever the outcome.
		history.swipeLayout.setRefreshing(false);
		history.moreText.setVisibility(View.VISIBLE);
		history.footerProgress.setVisibility(View.GONE);
		history.adapter.notifyDataSetChanged();
	}
}
