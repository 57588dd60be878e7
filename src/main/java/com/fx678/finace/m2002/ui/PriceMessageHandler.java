/*
 * Routes messages posted to the price screen onto its UI methods, keyed by msg.what from 912 to
 * 916; any other code is ignored.
 */
package com.fx678.finace.m2002.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

class PriceMessageHandler extends Handler{
	private final M2002PriceFA activity;
	/**
	 * The no-argument Handler binds to the looper of the constructing thread, so it must be built
	 * on the UI thread for the calls below to touch views.
	 */
	PriceMessageHandler(final M2002PriceFA activity) {
		super();
		this.activity=activity;
	}
	@Override
	public void handleMessage(final Message msg) {
		switch (msg.what) {
			case 912:
				// pendingValue is read when the message is handled, not when it was sent.
				activity.loadPriceList(activity.pendingValue);
				break;
			case 913:
				// Senders of 913 must put a PriceData in msg.obj, or the cast throws.
				activity.showPrice((PriceData)msg.obj);
				break;
			case 914:
				activity.refreshPrices();
				break;
			case 915:
				Toast.makeText(activity.getApplicationContext(), "已添加到我的自选中。", Toast.LENGTH_LONG).show();
				break;
			case 916:
				Toast.makeText(activity.getApplicationContext(), "我的自选中已有此项。", Toast.LENGTH_LONG).show();
				break;
		}
	}
}
