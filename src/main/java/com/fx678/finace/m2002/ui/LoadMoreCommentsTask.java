/*
 * Reloads the comment list from a given id and replaces allComments with the parsed result rather
 * than appending to it. While the task runs, the list is hidden behind a progress bar.
 * onPostExecute always ends with history.refreshList, whatever the response.
 */
package com.fx678.finace.m2002.ui;

import android.os.AsyncTask;
import android.view.View;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoadMoreCommentsTask extends AsyncTask<Integer, Void, String> {
	int lastId;
	final M2002CommentHistory history;

	LoadMoreCommentsTask(M2002CommentHistory history) {
		this.history = history;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// lastId is first assigned in doInBackground, which runs after this method, so the footer
		// label is reset to its initial text here.
		if (lastId == 0) {
			history.moreText.setText("更多...");
		}
		history.progressBar.setVisibility(View.VISIBLE);
		history.listView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	protected String doInBackground(Integer... params) {
		String response = "error";
		
		try {
			lastId = params[0];
			List<NameValuePair> extraParams = history.api.buildCommonParams();
			extraParams.add(new BasicNameValuePair("last_id", "" + lastId));		
			
			response = history.api.postForm("http://data.example/society/game_usd/comment_show.php",extraParams);
		} catch(Exception e){
			e.printStackTrace();
			// On failure the response stays "error", which onPostExecute reports.
			history.sendMessage(history.handler, 1);
		}
		return response;
	}
	
	@Override
	protected void onPostExecute(String response) {
		history.swipeLayout.setRefreshing(false);
		
		if (!response.equals("error")) {
			String temp = history.api.parseStatus(response);
			String[] result = temp.split(":");
			
			if (result[0].equals("0")) {
				// Replacing the list instead of adding to it discards comments that earlier pages
				// had loaded.
				history.allComments = history.api.parseComments(response);
			} else {
				history.showMessage(result[1]);
			}
		} else {
			history.showMessage("请检查网络连接！");
		}
		history.refreshList();
	}
}
