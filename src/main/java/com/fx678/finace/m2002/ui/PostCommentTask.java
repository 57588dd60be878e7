/*
 * Posts comment text in the background and reports the outcome in a toast. On status code 0 it
 * sends message 903 to the history handler, which reloads the votes. Any other code shows the
 * server's message, and a response of "error" shows the network message.
 */
package com.fx678.finace.m2002.ui;

import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class PostCommentTask extends AsyncTask<String, Void, String> {
	final M2002CommentHistory history;
	
	PostCommentTask(M2002CommentHistory history) {
		this.history = history;
	}

	@Override
	protected String doInBackground(String... params) {
		List<NameValuePair> extraParams = history.api.buildCommonParams();
		extraParams.add(new BasicNameValuePair("content",params[0]));
		return history.api.postForm("http://data.example/society/game_usd/comment.php", extraParams);
	}
	
	@Override
	protected void onPostExecute(String response) {
		String temp = history.api.parseStatus(response);
		String[] result = temp.split(":");

		// Any exception raised while showing the result, such as a status with no part after the
		// colon, is caught and ignored.
		try {
			if (!response.equals("error")) {
				if (result[0].equals("0")) {
					Toast.makeText(history, "评论发表成功！", Toast.LENGTH_SHORT).show();
					history.handler.sendEmptyMessage(903);
				} else {
					Toast.makeText(history, result[1], Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(history, "请检查网络连接！", Toast.LENGTH_SHORT).show();
			}
		} catch (Exception e) {
			
		}
	}
}
