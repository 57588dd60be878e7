/*
 * Places a market-close order off the UI thread. onPreExecute shows the progress dialog, and
 * requestOrder passes the eight params to quoteLoader.placeOrder. showResult then dismisses the
 * dialog and shows the translated reply. On "PlaceOrder ok." it also broadcasts the host change
 * and finishes the activity.
 */
package com.fx678.finace.trading.order;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

class MarketCloseOrderTask extends AsyncTask<String, String, String> {
	private final MarketCloseFragment fragment;

	MarketCloseOrderTask(MarketCloseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected String doInBackground(String... params) {
		return requestOrder(params);
	}

	@Override
	protected void onPostExecute(String result) {
		showResult(result);
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.uiHelper.showDialog(fragment.progressDialog,"订单提交中...");
	}

	protected String requestOrder(String[] params) {
		try {
			// Fewer than eight params throw an index exception, which the catch below also turns
			// into message 900 and the error text.
			return fragment.quoteLoader.placeOrder(params[0], params[1],params[2], params[3], params[4], params[5],params[6], params[7]);
		} catch (Exception e) {
			e.printStackTrace();
			fragment.uiHandler.sendEmptyMessage(900);
			return "获取数据异常";
		}
	}

	protected void showResult(String result) {
		// make sure the Fragment is attached to an activity
		if (fragment.getActivity() == null) {
			// When the fragment is detached, this return leaves the dialog undismissed and skips
			// the toasts.
			return;
		}
		fragment.uiHelper.dismissDialog(fragment.progressDialog);
		String dn = fragment.tradeSender.translate(result);// 解析返回的数据
		Toast.makeText(fragment.getActivity(), dn, Toast.LENGTH_SHORT).show();

		if (dn != null && "PlaceOrder ok.".equalsIgnoreCase(dn)) {//平仓成功后的 操作
			Intent intentSend = new Intent();

			intentSend.setAction("android.intent.action.fx678trading.tmainchangehost");
			intentSend.putExtra("changehost", "marketopenok");
			Toast.makeText(fragment.getActivity(), "市价平仓成功", Toast.LENGTH_SHORT).show();
			fragment.getActivity().sendBroadcast(intentSend);
			fragment.getActivity().finish();
		}
	}
}
