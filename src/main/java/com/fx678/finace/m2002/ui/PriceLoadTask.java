/*
 * Loads prices for one argument on a background thread while a loading dialog is shown, then
 * dismisses the dialog and reports state 912 to the price activity. If loadPrices throws, the
 * dialog is dismissed from the background thread and state 900 is reported. onPostExecute then
 * still reports 912.
 */
package com.fx678.finace.m2002.ui;

import android.os.AsyncTask;

class PriceLoadTask extends AsyncTask<String, Void, Void> {

	final M2002PriceFA priceActivity;
	
	PriceLoadTask(M2002PriceFA priceActivity) {
		this.priceActivity = priceActivity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		priceActivity.dialogHelper.showDialog(priceActivity.loadingDialog, "取得数据...");		
	}
	
	@Override
	protected Void doInBackground(String... params) {
		try {
			priceActivity.loadPrices(params[0]);
		} catch (Exception e) {
			priceActivity.dialogHelper.dismissDialog(priceActivity.loadingDialog);
			e.printStackTrace();
			priceActivity.updateState(900);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void page) {
		super.onPostExecute(page);
		
		priceActivity.dialogHelper.dismissDialog(priceActivity.loadingDialog);
	
		priceActivity.updateState(912);
	}
}
