package com.fx678.finace.trading.order;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.fx678.finace.trading.common.TradingClient;

/**
 * Submits a limit order. The result goes to a toast, and on success the activity closes.
 */
class LimitOpenOrderTask extends AsyncTask<String, String, String> {

	final LimitOpenFragment fragment;
	private TradingClient tradeClient;

	LimitOpenOrderTask(LimitOpenFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Sends the order through the trading client; returns null if the request fails.
	 */
	protected String sendOrder(String... paraPrices) {
		String result = null;
		try {
			result = tradeClient.placeOrder(paraPrices[0],paraPrices[1],paraPrices[2],
					paraPrices[3],paraPrices[4],paraPrices[5],
					paraPrices[6],paraPrices[7],paraPrices[8]);
		} catch (Exception e) {
			e.printStackTrace();
			fragment.sendMessage(LimitOpenFragment.overdue_value);
		}

		return result;

	}

	protected void showResult(String result) {
		super.onPostExecute(result);
		// make sure the Fragment is attached to an activity
		if (fragment.getActivity() == null) {
			return;
		}
		fragment.progressHelper.dismissDialog(fragment.progressDialog);
		String myReturn =fragment.resultParser.translate(result);

		Toast.makeText(fragment.getActivity(), myReturn, Toast.LENGTH_SHORT).show();
		// 提示后强制退出
		if ((myReturn!=null)&&("PlaceOrder ok.".equalsIgnoreCase(myReturn))) {
	 		Intent intent = new Intent();

			intent.setAction("android.intent.action.fx678trading.tmainchangehost");
			intent.putExtra("changehost", "limitopenok");
			fragment.getActivity().sendBroadcast(intent);
			
			fragment.getActivity().finish();
		}
	}

	@Override
	protected String doInBackground(String... params) {

		return sendOrder(params);

	}

	/**
	 * This method is invoked on the UI thread before the task is executed. This
	 * method can be used to prepare the user interface. For example, you can
	 * start a progress bar.
	 */
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		// The client is created on the UI thread because doInBackground uses it.
		tradeClient = new TradingClient(fragment.getActivity(), fragment.marketCode);

		fragment.progressHelper.showDialog(fragment.progressDialog,"订单提交中...");
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
	}

}
