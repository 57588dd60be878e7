/*
 * Reacts to the buy or sell radio choice on LimitCloseFragment by setting buySell to "0" or "1",
 * switching the layout, recomputing stop-loss and take-profit from the current price, and posting
 * message 902.
 */
package com.fx678.finace.trading.order;

import android.widget.RadioGroup;

import com.yuanyoudashi.finace.R;

class BuySellCheckListener implements RadioGroup.OnCheckedChangeListener {
    final LimitCloseFragment owner;

    BuySellCheckListener(LimitCloseFragment limitCloseFragment) {
        this.owner = limitCloseFragment;
    }

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.buy_rb:
			owner.buySell = "0";
			owner.showBuyLayout();
			break;
		case R.id.sell_rb:
			owner.buySell = "1";
			owner.showSellLayout();
			break;
		default:
			break;
		}

		owner.updateSlPrice(owner.price);
		owner.updateTpPrice(owner.price);

		owner.sendMessage(902);
	}

}
