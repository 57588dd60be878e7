/*
 * Raises the stop-loss field by 1 with a floor of 0 on either limit screen; the constructor picks
 * slEdit or slEt and keeps that view.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.TextView;
import com.fx678.finace.trading.model.NumberFormats;

/**
 * Raises the stop-loss price by one.
 */
class SlAddListener implements View.OnClickListener {
	private final TextView field;

	SlAddListener(LimitOpenFragment owner) {
		field = owner.slEdit;
	}

	SlAddListener(LimitCloseFragment owner) {
		field = owner.slEt;
	}

	@Override
	public void onClick(View v) {
		FieldStep.step(field, 1, 0, NumberFormats.priceFormat);
	}
}
