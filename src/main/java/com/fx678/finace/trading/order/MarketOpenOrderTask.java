/*
 * Submits a market open order for MarketOpenFragment in the background with seven string
 * arguments, using a TradingClient built in onPreExecute from the fragment's market code. The task
 * uses raw AsyncTask types, so doInBackground copies the Object arguments into a String[], where
 * any non-String element throws ArrayStoreException, and onPostExecute casts the result back to
 * String. On an exception the task sends message 900 and passes null on. A reply translated to
 * "PlaceOrder ok." broadcasts a "marketopenok" host change and finishes the activity.
 */
package com.fx678.finace.trading.order;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fx678.finace.trading.common.TradingClient;

class MarketOpenOrderTask extends AsyncTask {

    MarketOpenOrderTask(MarketOpenFragment marketOpenFragment) {
        super();
        this.owner = marketOpenFragment;
    }

	protected String submitOrder(String... args) {

		String xml = null;
		try {
			xml = tradeApi.placeOrder(args[0], args[1], args[2], args[3],
					args[4], args[5], args[6]);
		} catch (Exception e) {
			e.printStackTrace();
			owner.sendMessage(900);
		}
		return xml;
	}

	protected void showResult(String resultMessage) {
		super.onPostExecute(resultMessage);

		// make sure the Fragment is attached to an activity
		if (owner.getActivity() == null) {
			return;
		}

		owner.progressHelper.dismissDialog(owner.progressDialog);

		String originalMessage = resultMessage;
		String formatedMessage = owner.resultParser.translate(originalMessage);

		Toast.makeText(owner.getActivity(), formatedMessage,
				Toast.LENGTH_SHORT).show();

		// 挂单成功 发广播
		if (null != formatedMessage
				&& "PlaceOrder ok.".equalsIgnoreCase(formatedMessage)) {
			Intent comment = new Intent();
			comment.setAction("android.intent.action.fx678trading.tmainchangehost");
			comment.putExtra("changehost", "marketopenok");
			owner.getActivity().sendBroadcast(comment);
			owner.getActivity().finish();
		}
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitOrder(java.util.Arrays.copyOf(params, params.length, String[].class));
	}
	
	@Override
	protected void onPostExecute(Object result) {
		
		showResult((String) result);
	}

	@Override
	protected void onPreExecute() {
		
		
		super.onPreExecute();
		tradeApi = new TradingClient(owner.getActivity(), owner.marketCode);
		owner.progressHelper.showDialog(owner.progressDialog, "订单提交中...");
	}

	private TradingClient tradeApi;

	final MarketOpenFragment owner;
}
