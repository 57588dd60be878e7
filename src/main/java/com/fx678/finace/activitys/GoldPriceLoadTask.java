/*
 * Loads gold prices for activity.goldId off the UI thread, then replaces the list adapter with a
 * new one. The progress bar is shown in onPreExecute and hidden when the result arrives.
 */
package com.fx678.finace.activitys;

import android.os.AsyncTask;
import android.view.View;

class GoldPriceLoadTask extends AsyncTask<String, Void, Void> {

	final GoldShopA activity;

	GoldPriceLoadTask(GoldShopA goldShop) {
		this.activity = goldShop;
	}

	protected Void fetchPrices(String... params) {
		try {
    		String url = "http://tool.example/mob/source/goldrealprice.asp?id=" + activity.goldId;
    		// The result is written straight into activity.prices; if fetching throws, the
    		// previous list stays, and a null list shows no rows.
    		activity.prices = activity.networkUtils.fetchGoldPrices(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showPrices(Void result) {
		super.onPostExecute(result);
		activity.progressBar.setVisibility(View.GONE);
		activity.listView.setAdapter(new GoldPriceAdapter(activity));
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	protected Void doInBackground(String... params) {
		return fetchPrices(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showPrices(result);
	}
}
