/*
 * Raises the take-profit field by 1 with a floor of 0; the constructor binds tpEdit for a limit
 * open or tpEt for a limit close.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.TextView;
import com.fx678.finace.trading.model.NumberFormats;

/**
 * Raises the take-profit price by one.
 */
class TpAddListener implements View.OnClickListener {
	private final TextView field;

	TpAddListener(LimitOpenFragment owner) {
		field = owner.tpEdit;
	}

	TpAddListener(LimitCloseFragment owner) {
		field = owner.tpEt;
	}

	@Override
	public void onClick(View v) {
		FieldStep.step(field, 1, 0, NumberFormats.priceFormat);
	}
}
