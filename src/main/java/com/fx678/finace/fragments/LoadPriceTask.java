/*
 * Runs the fragment's loadPrices on a background thread for the code in params[0], notifying
 * loadListener before and after. Any exception is caught and reported as message 900, and
 * completion posts 902, which PriceListHandler turns into refreshLists on the UI thread.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;
import android.view.View;

/**
 * 加载行情线程
 * 
 * 
 */
class LoadPriceTask extends AsyncTask<String, String, Void> {
	final PriceListFragment ctx;
	
	LoadPriceTask(PriceListFragment ctx){
		this.ctx=ctx;
	}
	
	
	@Override
	protected Void doInBackground(String... params) {
		try {
			ctx.loadPrices(params[0]);
		} catch (Exception e) {
			e.printStackTrace();
			ctx.sendUiMessage(900);
		}
		return null;
	}


	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		ctx.loadListener.onSuccess();
		ctx.listHighContainer.setVisibility(View.GONE);	
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		ctx.loadListener.onFailure();
		// 加载完成，更新UI界面
		ctx.sendUiMessage(902);
	}

}
