/*
 * Copies the limit-price text into the fragment's price field and recomputes stop-loss and
 * take-profit.
 */
package com.fx678.finace.trading.order;

import android.text.Editable;
import android.text.TextWatcher;

class LimitOpenPriceWatcher  implements TextWatcher {
	final LimitOpenFragment fragment;

	LimitOpenPriceWatcher(final LimitOpenFragment owner) {
		fragment = owner;
	}

	@Override
	public void afterTextChanged(Editable priceString) {
		// Empty text and a lone "." are skipped, so Double.parseDouble in the update methods never
		// sees them, and price keeps its previous value.
		if ((priceString != null) 
				&& (!"".equals(priceString.toString())) 
				&& (!".".equals(priceString.toString()))) {
			fragment.price = priceString.toString();

			fragment.updateSlAmount(fragment.price);
			fragment.updateTpAmount(fragment.price);
		}
	}
	
	@Override
	public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence sequence, int start, int before, int count) {
	}
}
