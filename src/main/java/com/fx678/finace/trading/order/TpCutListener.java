/*
 * Lowers the take-profit field by 1 with a floor of 0: 4 becomes 3, 0.6 becomes 0, and an empty
 * field stays at 0.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.TextView;
import com.fx678.finace.trading.model.NumberFormats;

/**
 * Lowers the take-profit price by one.
 */
class TpCutListener implements View.OnClickListener {
	private final TextView field;

	TpCutListener(LimitOpenFragment owner) {
		field = owner.tpEdit;
	}

	TpCutListener(LimitCloseFragment owner) {
		field = owner.tpEt;
	}

	@Override
	public void onClick(View v) {
		FieldStep.step(field, -1, 0, NumberFormats.priceFormat);
	}
}
