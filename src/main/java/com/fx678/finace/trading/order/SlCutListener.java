/*
 * Lowers the stop-loss field by 1 with a floor of 0: 2.5 becomes 1.5, 0.3 becomes 0, and an empty
 * field stays at 0.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.TextView;
import com.fx678.finace.trading.model.NumberFormats;

/**
 * Lowers the stop-loss price by one.
 */
class SlCutListener implements View.OnClickListener {
	private final TextView field;

	SlCutListener(LimitOpenFragment owner) {
		field = owner.slEdit;
	}

	SlCutListener(LimitCloseFragment owner) {
		field = owner.slEt;
	}

	@Override
	public void onClick(View v) {
		FieldStep.step(field, -1, 0, NumberFormats.priceFormat);
	}
}
