/*
 * Stores the chosen buy/sell side in the limit-order fragment, swaps its label panels, recomputes
 * stop-loss and take-profit, then posts a refresh message.
 */
package com.fx678.finace.trading.order;

import android.widget.RadioGroup;

import com.yuanyoudashi.finace.R;

class LimitOpenCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final LimitOpenFragment fragment;

	LimitOpenCheckedListener(final LimitOpenFragment owner) {
		fragment = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup buysell_radio, int checkedId) {
		switch (checkedId) {
		case R.id.buy_rb:
			fragment.buySell = "0";
			fragment.showBuyPanel();
			break;
		case R.id.sell_rb:
			fragment.buySell = "1";
			fragment.showSellPanel();
		}
		// Runs after buySell is set, because both formulas flip with the side.
		fragment.updateSlAmount(fragment.price);
		fragment.updateTpAmount(fragment.price);

		fragment.sendMessage(LimitOpenFragment.refresh_value);
	}
}
