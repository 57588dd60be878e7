/*
 * Stores the chosen side ("0" buy, "1" sell) in the market-order fragment and posts a refresh; the
 * shown price follows on the next updatePrice.
 */
package com.fx678.finace.trading.order;

import android.widget.RadioGroup;

import com.yuanyoudashi.finace.R;

class MarketOpenCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MarketOpenFragment fragment;

	MarketOpenCheckedListener(final MarketOpenFragment owner) {
		fragment = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup radio, int checkedId) {
		switch (checkedId) {
		case R.id.buy_rb:
			fragment.buySell = "0";
			break;
		case R.id.sell_rb:
			fragment.buySell = "1";
		}
		fragment.sendMessage(MarketOpenFragment.refresh_value);
	}
}
