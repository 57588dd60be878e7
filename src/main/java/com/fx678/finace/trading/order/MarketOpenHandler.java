package com.fx678.finace.trading.order;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Redraws the market-open prices (902) and reports a failed request (900).
 */
class MarketOpenHandler extends Handler {
	final MarketOpenFragment owner;

	MarketOpenHandler(MarketOpenFragment owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 902:
				owner.buildQuoteRows();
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
