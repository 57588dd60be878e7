/*
 * Shared handler for the order screens: 902 runs the redraw the subclass supplies, 900 toasts a
 * load failure only while the fragment is attached, and any other code does nothing.
 */
package com.fx678.finace.trading.order;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.widget.Toast;

/**
 * Redraws an order screen's prices (902) and reports a failed request (900).
 */
class PriceRowsHandler extends Handler {
	private final Fragment owner;
	/**
	 * Passed in as a method reference such as owner::buildRows, so each screen picks its own
	 * rebuild.
	 */
	private final Runnable redraw;

	PriceRowsHandler(Fragment owner, Runnable redraw) {
		this.owner = owner;
		this.redraw = redraw;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 902:
				redraw.run();
				break;
			case 900:
				if (owner.getActivity() != null) {
					Toast.makeText(owner.getActivity(), "数据加载失败，请稍候重试", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}
}
