/*
 * Copies the stop-loss text into the fragment it was built with, as slAmount for a limit open or
 * slValue for a limit close. Each constructor sets only one of open and close, so only that
 * fragment is written, with the raw text, empty included.
 */
package com.fx678.finace.trading.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed stop-loss price of a limit open or a limit close.
 */
class SlTextWatcher implements TextWatcher {
	private LimitOpenFragment open;
	private LimitCloseFragment close;

	SlTextWatcher(LimitOpenFragment owner) {
		this.open = owner;
	}

	SlTextWatcher(LimitCloseFragment owner) {
		this.close = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (open != null) {
			open.slAmount = s.toString();
		}
		if (close != null) {
			close.slValue = s.toString();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
