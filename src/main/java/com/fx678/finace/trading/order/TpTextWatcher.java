/*
 * Copies the take-profit text into whichever fragment built it, as tpAmount for a limit open or
 * tpValue for a limit close. Only one of open and close is ever set, since each constructor
 * assigns one, and the text is stored unparsed.
 */
package com.fx678.finace.trading.order;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the typed take-profit price of a limit open or a limit close.
 */
class TpTextWatcher implements TextWatcher {
	private LimitOpenFragment open;
	private LimitCloseFragment close;

	TpTextWatcher(LimitOpenFragment owner) {
		this.open = owner;
	}

	TpTextWatcher(LimitCloseFragment owner) {
		this.close = owner;
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (open != null) {
			open.tpAmount = s.toString();
		}
		if (close != null) {
			close.tpValue = s.toString();
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}
}
