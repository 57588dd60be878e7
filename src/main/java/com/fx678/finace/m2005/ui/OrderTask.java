/*
 * Submits one order in the background. Back on the main thread, a result code of 0 updates the
 * balance and posts message 2 with the order; any other code shows the reply's message.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;
import android.os.Message;

import com.fx678.finace.m2005.data.BinaryPositionInfo;

class OrderTask extends AsyncTask<BinaryPositionInfo, Void, String> {
	final M2005MainA activity;
	/**
	 * Kept from doInBackground so onPostExecute can attach it to message 2.
	 */
	BinaryPositionInfo order = null;

	OrderTask(M2005MainA activity) {
		this.activity = activity;

	}

	@Override
	protected String doInBackground(BinaryPositionInfo... variableInputArgs) {
		order = variableInputArgs[0];
		String rtn = activity.timeHelper
				.submitOrder(variableInputArgs[0]);
		return rtn;
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		// A literal "error" reply changes nothing and shows nothing.
		if (!result.equals("error")) {

			if (activity.timeHelper.parseResultCode(result) == 0) {
				activity.balance = activity.timeHelper
						.parseBalance(result);

				Message msg = new Message();
				msg.what = 2;
				msg.obj = order;
				activity.handler.sendMessage(msg);

			} else {
				String prompt = activity.timeHelper.parseMessage(result);
				activity.showError(prompt);
			}

		}
	}
}
