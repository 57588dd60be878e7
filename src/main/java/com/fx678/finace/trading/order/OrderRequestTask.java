/*
 * Sends one order request on a background thread. A progress dialog shows first, doInBackground
 * hands eight strings to tradeSession.placeOrder, and onPostExecute hides the dialog and toasts
 * the reply as translated by tradeClient.
 */
package com.fx678.finace.trading.order;

import android.os.AsyncTask;
import android.widget.Toast;

/**
 * Sends a pending-order request (cancel) and shows the translated reply.
 */
class OrderRequestTask extends AsyncTask<String, Void, String> {
	final PositionFragment owner;

	OrderRequestTask(PositionFragment owner) {
		this.owner = owner;
	}

	@Override
	protected void onPreExecute() {
		owner.uiHelper.showDialog(owner.progressDialog, "订单提交中...");
	}

	@Override
	protected String doInBackground(String... p) {
		// Needs at least eight parameters, passed on in order; fewer throw
		// ArrayIndexOutOfBoundsException on the background thread.
		return owner.tradeSession.placeOrder(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7]);
	}

	@Override
	protected void onPostExecute(String result) {
		owner.uiHelper.dismissDialog(owner.progressDialog);
		// The dialog is dismissed either way, but the toast is skipped once the fragment has left
		// its activity.
		if (owner.getActivity() != null) {
			Toast.makeText(owner.getActivity(), owner.tradeClient.translate(result), Toast.LENGTH_SHORT).show();
		}
	}
}
