/*
 * Fetches the price list off the main thread, then posts message 1 so the activity applies it.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;

class RefreshTask extends AsyncTask<String, Void, Void> {

	final M2005MainA activity;

	RefreshTask(M2005MainA activity) {
		this.activity = activity;

	}

	@Override
	protected Void doInBackground(String... paramsarr) {
		try {
		
			activity.fetchPriceList();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		// Sent even when the fetch threw, since that exception is only printed.
		activity.handler.sendEmptyMessage(1);
	}

}
