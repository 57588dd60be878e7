/*
 * Checks for an app upgrade off the UI thread: doInBackground fetches the upgrade response with a
 * GET through NetworkUtils, and onPostExecute passes the returned string to the owning
 * UpdateChecker on the UI thread.
 */
package com.fx678.finace.util;

import android.os.AsyncTask;

/**
 * This AsyncTask retrieves the latest update information
 */
class UpgradeCheckTask extends AsyncTask<String, String, String> {
	
	final UpdateChecker owner;
	
	// Initialisation
	UpgradeCheckTask (UpdateChecker c) {
		owner = c;
	}
	
	protected String checkUpgrade (String... uri) {
		// The uri arguments given to execute are ignored; the request always carries the fixed
		// version string.
		return (new NetworkUtils()).httpGet("http://m.upgrade-server.example/Upgrade.aspx?ver=YUANYOUDASHI_ANDROID_V1.0.1");
	}
	
	protected void handleUpgradeResult (String result) {
		super.onPostExecute(result);
		owner.handleUpgradeResult(result);
		
	}
	
	@Override
	protected String doInBackground(String... uri) {
		return checkUpgrade(uri);
	}
	
	
	@Override
	protected void onPostExecute(String result) {
		handleUpgradeResult(result);
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

}
