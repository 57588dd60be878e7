/*
 * Fetches vote statistics using only the common parameters. When the status code is 0, it passes
 * the whole response to history.applyVoteResult on the UI thread. A response of "error" shows the
 * network message, and any other code shows the text after the colon.
 */
package com.fx678.finace.m2002.ui;

import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;

class StatisticsTask extends AsyncTask<Void, Void, String> {

	final M2002CommentHistory history;

	StatisticsTask(M2002CommentHistory history) {
		this.history = history;
	}

	@Override
	protected String doInBackground(Void... params) {
		List<NameValuePair> extraParams = history.api.buildCommonParams();
		return history.api.postForm("http://data.example/society/game_usd/statistic_show.php",extraParams);
	}
	
	@Override
	protected void onPostExecute(String response) {
	
		if (response.equals("error")) {
			history.showMessage("请检查网络连接！");
		} else {
			String temp = history.api.parseStatus(response);
			String[] result = temp.split(":");
			
			if (result[0].equals("0")) {
				history.applyVoteResult(response);
			} else {
				history.showMessage(result[1]);
			}
		}
	}
}
