/*
 * Dispatches on message.what for the trading screen. Code 1 applies fetched prices, 2 shows an
 * order confirmation and 3 applies a newly selected product. Code 4 shows a current value, 5
 * refreshes every minute, 6 stores the balance, and 903 passes a price update to a separate
 * thread.
 */
package com.fx678.finace.m2005.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.fx678.finace.data.PriceData;
import com.fx678.finace.m2005.data.BinaryPositionInfo;
import com.yuanyoudashi.finace.R;

class MainHandler extends Handler {

	final M2005MainA activity;

	MainHandler(M2005MainA activity) {
		this.activity = activity;
	}

	@SuppressWarnings("boxing")
	@Override
	public void handleMessage(Message message) {

		if (message.what == 1) {// 刷新最新价格
			
			activity.applyPriceUpdates();

		} else if (message.what == 2) {

			// OrderTask sends this after a successful order, with the order as obj.
			BinaryPositionInfo order = (BinaryPositionInfo) message.obj;
			
			
			final OrderOkDialog dd = new OrderOkDialog(activity,
					R.style.dialog_translucent);

			String closeTime = activity.timeHelper.formatTimestamp(order.getExpiryTime(), "yy-MM-dd HH:mm");
			dd.setOrderDetails(order.getCodeName(), closeTime,
					order.getInvestment(), order.getPotentialPayout(),
					order.getOrderPrice());
			dd.show();

			// The two buttons are looked up after show() and wired either to continue or to open
			// the order list.
			TextView d_continue = (TextView) dd
					.findViewById(R.id.m2005_dialog_continue);
			TextView d_check_my_order = (TextView) dd
					.findViewById(R.id.m2005_dialog_check_order);

			d_continue.setOnClickListener(new ContinueClickListener(this, dd));

			d_check_my_order
					.setOnClickListener(new CheckOrderClickListener(this, dd));

			// Removing any pending 5 first keeps a single refresh chain, which now resumes five
			// minutes later.
			activity.handler.removeMessages(5);
			activity.handler.sendEmptyMessageDelayed(5, 60 * 5 * 1000);//五分钟后再刷新
			
			
		} else if (message.what == 3) {
	
			
			// The selected product's getDecimals must be an integer that indexes decimalFormats,
			// or this throws.
			activity.priceFormat = activity.decimalFormats[Integer
			                                         			.parseInt(activity.binaryOrders.get(activity.selectedOrder)
			                                         					.getDecimals())];

			
			activity.rateView.setText(activity.binaryOrders
					.get(activity.selectedOrder).getPayout());
			activity.payoutRate = activity.binaryOrders
					.get(activity.selectedOrder).getPayoutRate();
			// Switching product resets the amount to 25.
			activity.investmentInput.setText("25");

			activity.setupExpirySpinner();

			activity.showDetailFragment(activity.selectedOrder);
		} else if (message.what == 4) {

			String value = String.valueOf(message.obj);
			activity.nowValueView.setText(String.valueOf(activity.priceFormat.format(Float
					.parseFloat(value))));

		} else if (message.what == 5) {//隔1分钟就更新一下价格

			activity.loadLatestPrices();
			activity.setupExpirySpinner();
			// Re-posting itself keeps a refresh every 60 seconds until message 2 replaces the
			// pending message.
			activity.handler.sendEmptyMessageDelayed(5, 1000 * 60);

		} else if (message.what == 6) {

			// BalanceTask sends this. MODE_MULTI_PROCESS makes other processes of the app reload
			// the stored file when they read it.
			SharedPreferences sharedPreferences = activity.getSharedPreferences(
					"user_balance", Context.MODE_MULTI_PROCESS);
		
			sharedPreferences.edit().putString("balance", activity.balance).commit();
		} else if (message.what == 903) {
	
		
			PriceData pd = (PriceData) message.obj;
			
			// Running updateLastPrice on a new thread keeps it off this handler's thread.
			LastPriceUpdateThread th = new LastPriceUpdateThread(this, pd);
		
			th.start();
		}
	}

}
