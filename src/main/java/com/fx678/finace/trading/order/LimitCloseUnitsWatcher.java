/*
 * After every edit, copies the units text into the fragment's units field, so submit sends the
 * latest typed value; an empty field gives an empty string, unparsed and unchecked.
 */
package com.fx678.finace.trading.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the units shown.
 */
class LimitCloseUnitsWatcher implements TextWatcher {
	private LimitCloseFragment owner;

	LimitCloseUnitsWatcher(LimitCloseFragment owner) {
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
