/*
 * Loads history for a fragment in the background from the first two parameters, with no UI work
 * before or after the load.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;

class RequestTask extends AsyncTask<String, Void, Void> {
	final LineTimeFragment fragment;

	RequestTask(LineTimeFragment fragment) {
	
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(String... paramsarr) {
		try {
			
			fragment.loadHistory(paramsarr[0], paramsarr[1]);
			
		} catch (Exception e) {
			// Fewer than two parameters also end up here, so the fragment receives message 900
			// instead of the app crashing.
			e.printStackTrace();
			fragment.sendMessage(900);
	
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		super.onPostExecute(result);

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

	}

}
