/*
 * Keeps the amount field in range while it is edited. An empty value resets it to 25, and a
 * leading zero or minus sign is dropped. Text longer than the balance string is replaced by the
 * balance, and then the payout preview is refreshed.
 */
package com.fx678.finace.m2005.ui;

import android.text.Editable;
import android.text.TextWatcher;

class AmountWatcher implements TextWatcher {

	final M2005MainA activity;

	AmountWatcher(M2005MainA activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable _s) {
		if (_s == null
				|| _s.toString().equals("")) {
			activity.investmentInput.setText("25");
			return;
		}
	
			// Each check reads the original _s rather than the text just set, so more than one
			// check can call setText in a single pass.
			if (_s.toString().startsWith("0")) {

				activity.investmentInput.setText(_s.toString().replaceFirst("0", ""));
			}
			if (_s.toString().startsWith("-")) {

				activity.investmentInput.setText(_s.toString().replaceFirst("-", ""));
			}
			// Only lengths are compared. With balance "10000", "250000" (6 characters) becomes
			// "10000", while "99999" is kept.
			if (_s.toString().length() > String.valueOf(activity.balance)
					.length()) {
				activity.investmentInput.setText(String.valueOf(activity.balance));
			}
     
			activity.updatePotentialPayout();
	
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

}
