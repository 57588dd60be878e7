/*
 * Fetches the latest vote statistics in the background. On the UI thread it either hands the raw
 * response to the view or shows an alert for a null reply, an "error" reply or a nonzero status.
 */
package com.fx678.finace.m2002.ui;

import android.os.AsyncTask;

import java.util.List;

import org.apache.http.NameValuePair;

class StatisticLoadTask extends AsyncTask<Void, Void, String> {
	private final M2002LogoView view;
	
	StatisticLoadTask(final M2002LogoView activity) {
		view = activity;
	}
	
	@Override
	protected String doInBackground(final Void... args) {
		return fetchStatistics(args);
	}
	
	@Override
	protected void onPostExecute(final String statistics) {
		showStatistics(statistics);
	}
	
	// 加载最新结果
	protected String fetchStatistics(final Void... args) {
		// Only the shared signed parameters are sent; this request adds no fields of its own.
		final List<NameValuePair> parameters = view.api.buildCommonParams();
		
		return view.api.postForm("http://data.example/society/game_usd/statistic_show.php", parameters);
	}
	
	protected void showStatistics(final String statistics) {
		if (statistics!=null)
			if (statistics.equals("error")) view.showAlert("请检查网络连接！");
			else {
				// The status text is split on ':'. Code "0" means success; otherwise msgs[1] is
				// the message shown.
				final String msg = view.api.parseStatus(statistics);
				final String[] msgs = msg.split(":");
				// The whole raw response, not the parsed status, is passed to onTodayLoaded.
				if (msgs[0].equals("0")) view.onTodayLoaded(statistics);
				else view.showAlert(msgs[1]);
			}
		else view.showAlert("服务器不可用！");	
	}
}
