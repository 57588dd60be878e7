/*
 * Sends a vote of a given type in the background while the activity's voted flag blocks repeat
 * clicks. On success it records the vote date and a voted flag in per-user preferences, opens
 * M2002CommentHistory and finishes the activity. On any failure it shows a message and clears
 * voted so the user can try again.
 */
package com.fx678.finace.m2002.ui;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class VoteTask extends AsyncTask<String, Void, String> {
	
	private final M2002MainActivity activity;
	
	VoteTask(final M2002MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected String doInBackground(final String... args) {
		return sendVote(args);
	}
	
	@Override
	protected void onPostExecute(final String result) {
		onVoteResult(result);
	}
	
	// 发送投票请求到服务器
	protected String sendVote(final String... args) {
		final List<NameValuePair> parameters = activity.api.buildCommonParams();
		// args[0] is the vote type; it is the only field added to the signed common parameters.
		parameters.add(new BasicNameValuePair("type", args[0]));
		
		return activity.api.postForm("http://data.example/society/game_usd/statistic.php", parameters);
	}
	
	// 处理投票结果
	protected void onVoteResult(final String result) {
		// The literal "error" is treated as a connection problem; any other reply is parsed for a
		// status code.
		if (result.equals("error")) {
			activity.showMessage("请检查网络连接！");
			// 投票失败恢复投票按钮，使可以再次投票
			activity.voted = false;
		}
		else {
			final String msg = activity.api.parseStatus(result);
			final String[] msgs = msg.split(":");
			// Status "0" means the vote was accepted; any other code carries its message in the
			// second ':'-separated part.
			if (msgs[0].equals("0")) {
				Toast.makeText(activity, "投票成功", Toast.LENGTH_LONG).show();
				// The preferences file name includes userId, so each user's vote state is kept
				// apart; vote_date is the activity's date formatted with its dateFormat.
				activity.prefs = activity.getSharedPreferences("prefs_usdx_"+activity.userId, Context.MODE_MULTI_PROCESS);
				activity.prefs.edit().putString("vote_date", activity.dateFormat.format(activity.date)).commit();
				// Each commit writes synchronously on the UI thread, so the two values are saved
				// in separate writes.
				activity.prefs.edit().putBoolean("if_vote",true).commit();
				activity.startActivity(new Intent(activity, M2002CommentHistory.class));
				activity.finish();
			} else {
				activity.showMessage(msgs[1]);
				// 投票失败恢复投票按钮，使可以再次投票
				activity.voted = false;
			}
		}		
	}
	
	// 禁用投票按钮，防止连续点击
	@Override
	protected void onPreExecute() {
		// Runs on the UI thread inside execute(), before the request starts.
		activity.voted = true;
	}
}
