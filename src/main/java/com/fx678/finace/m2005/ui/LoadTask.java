/*
 * Loads history for a fragment in the background from the first two parameters. On the main thread
 * it also calls the fragment's loadDataListener before the load starts and after it ends.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;

class LoadTask extends AsyncTask<String, Void, Void> {
	final LineTimeFragment fragment;

	LoadTask(LineTimeFragment fragment) {
	
		this.fragment = fragment;
	}

	@Override
	protected Void doInBackground(String... paramsarr) {
		try {
			
			fragment.loadHistory(paramsarr[0], paramsarr[1]);
			
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception, including one from having fewer than two parameters, reaches the
			// fragment as message 900.
			fragment.sendMessage(900);
	
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {

		super.onPostExecute(result);
		fragment.loadDataListener.onFailure();

	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();
		fragment.loadDataListener.onSuccess();

	}

}
