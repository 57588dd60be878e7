/*
 * Copies each non-empty value of the price field into LimitCloseFragment.price and recomputes the
 * stop-loss and take-profit prices from it; empty text leaves the price and both derived prices
 * unchanged.
 */
package com.fx678.finace.trading.order;

import android.text.Editable;
import android.text.TextWatcher;

class LimitClosePriceWatcher implements TextWatcher{

    LimitClosePriceWatcher(LimitCloseFragment limitCloseFragment) {
        this.owner = limitCloseFragment;
    }

	@Override
	public void afterTextChanged(Editable s) {
		if (null != s && !"".equals(s.toString())) {
			owner.price = s.toString();
			owner.updateSlPrice(owner.price);
			owner.updateTpPrice(owner.price);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	final LimitCloseFragment owner;

}
