/*
 * Runs one limit close order off the UI thread. onPreExecute shows the progress dialog, and
 * doInBackground passes the ten strings from LimitCloseFragment.placeOrder to
 * TradingClient.placeOrder in order. onPostExecute translates the reply and shows it as a toast.
 * When the reply is "PlaceOrder ok." it also broadcasts a host change and finishes the activity.
 */
package com.fx678.finace.trading.order;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

class LimitCloseOrderTask extends AsyncTask<String, Integer, String> {

    LimitCloseOrderTask(LimitCloseFragment limitCloseFragment) {
        super();
        this.owner = limitCloseFragment;
    }

    @Override
	protected String doInBackground(String... params) {
		return submitOrder(params);
	}

	@Override
	protected void onPostExecute(String response) {
		showResult(response);
	}

	@Override
	protected void onPreExecute() {

		super.onPreExecute();

		// doing pre-processing stuff
		owner.progressHelper.showDialog(owner.progressDialog,
				"订单提交中...");
	}

    protected String submitOrder(String... args) {

		String result = null;
		try {

			result = owner.tradeApi.placeOrder(args[0], args[1], args[2],
					args[3], args[4], args[5], args[6], args[7], args[8],
					args[9]);
		} catch (Exception e) {
			e.printStackTrace();
			// After logging, the task sends message 900 and returns null, so showResult still
			// runs, with a null reply.
			owner.sendMessage(900);
		}
		return result;
    }

	protected void showResult(String resultMessage) {
		super.onPostExecute(resultMessage);

		// make sure the Fragment is attached to an activity
		if (owner.getActivity() == null) {
			return;
		}

		// handle returned data
		owner.progressHelper.dismissDialog(owner.progressDialog);
		String originalMessage = resultMessage;
		String formatedMessage = owner.resultParser.translate(originalMessage);
		Toast.makeText(owner.getActivity(), formatedMessage,
				Toast.LENGTH_SHORT).show();

		// 挂单成功 发广播
		if (null != formatedMessage &&"PlaceOrder ok.".equalsIgnoreCase(formatedMessage)) {
			Intent comment = new Intent();
			comment.setAction("android.intent.action.fx678trading.tmainchangehost");
			comment.putExtra("changehost",
					"limitopenok");
			Toast.makeText(owner.getActivity(), "指价平仓成功", Toast.LENGTH_SHORT).show();
			owner.getActivity().sendBroadcast(comment);
			owner.getActivity().finish();
		} 

	}

	final LimitCloseFragment owner;
}
