/*
 * Fetches user info in the background, then sets the activity's balance on the main thread. An
 * "error" reply or a nonzero result code falls back to "10000". status becomes the balance's
 * character count, and message 6 then stores the balance.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;

class BalanceTask extends AsyncTask<Void, Void, String> {

	final M2005MainA activity;

	BalanceTask(M2005MainA activity) {
		this.activity = activity;
	}

	@Override
	protected String doInBackground(Void... params) {

		return activity.timeHelper.fetchUserInfo();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);

		if (!result.equals("error")) {

			if (activity.timeHelper.parseResultCode(result) == 0) {
				activity.balance = activity.timeHelper
						.parseBalance(result);
				activity.status = String.valueOf(activity.balance)
						.length();

			} else {

				activity.balance = "10000";
				activity.status = String.valueOf(activity.balance)
						.length();
			}
		} else {

			activity.balance = "10000";
			activity.status = String.valueOf(activity.balance)
					.length();
		}

		// This is sent on every path, so a fallback balance is stored too.
		activity.handler.sendEmptyMessage(6);

	}

}
