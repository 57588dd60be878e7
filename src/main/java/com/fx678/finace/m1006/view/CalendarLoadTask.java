/*
 * Fetches one day's calendar data off the main thread and hands it to the activity. onPreExecute
 * shows the refresh spinner and hides the list. doInBackground builds a signed request and stores
 * the parsed result in activity.calDataList. onPostExecute then stops the spinner, shows the list
 * and posts 902 so the handler rebuilds the rows.
 */
package com.fx678.finace.m1006.view;

import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

class CalendarLoadTask extends AsyncTask<String, Void, Void> {
	private final M1006FA activity;
	CalendarLoadTask(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	
	protected Void doInBackground(String... args) {
		try {
			String tm = TimeUtils.getAdjustedUnixTime(activity);
			String s = TimeUtils.lastSixChars(tm);
			// args[0] is the date string; the key parameter is the MD5 of the date, the last six
			// characters of the adjusted time and a fixed suffix.
			String key = args[0] + s + "YOUR_API_KEY_SALT";
			String url = "http://calendar-data.example/news/calendar.php?date="
						+ args[0]
						+ "&time="
						+ tm
						+ "&key="
						+ Md5Util.md5(key);
			activity.calDataList = activity.fetcher.fetchCalendar(url);
		} catch (Exception ex) {
			// On failure 900 posts a toast, but onPostExecute still runs and posts 902, so the
			// rows are rebuilt from whatever calDataList held before.
			activity.postEmpty(900);
		}
		return null;
	}


	@Override
	protected void onPostExecute(Void result) {
		activity.swipeRefresh.setRefreshing(false);
		super.onPostExecute(result);
		activity.calListView.setVisibility(View.VISIBLE);
		activity.postEmpty(902);
	}

	// 主线程UI准备
	@Override
	protected void onPreExecute() {
		activity.swipeRefresh.setRefreshing(true);
		activity.calListView.setVisibility(View.GONE);
		super.onPreExecute();
	}
}
