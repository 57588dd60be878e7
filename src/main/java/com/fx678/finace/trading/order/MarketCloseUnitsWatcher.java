/*
 * After every edit, copies the units text into the fragment's units, so the close request carries
 * the typed value; an empty field gives an empty string, unparsed.
 */
package com.fx678.finace.trading.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed units.
 */
class MarketCloseUnitsWatcher implements TextWatcher {
	private MarketCloseFragment owner;

	MarketCloseUnitsWatcher(MarketCloseFragment owner) {
		this.owner = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		owner.units = s.toString();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
