/*
 * Lowers the limit price field by 1 with a floor of 0: 3.5 becomes 2.5, while 0.5 becomes 0, not
 * -0.5.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.TextView;
import com.fx678.finace.trading.model.NumberFormats;

/**
 * Lowers the limit price by one.
 */
class LimitOpenPriceCutListener implements View.OnClickListener {
	private final TextView field;

	LimitOpenPriceCutListener(LimitOpenFragment owner) {
		field = owner.priceEdit;
	}

	@Override
	public void onClick(View v) {
		FieldStep.step(field, -1, 0, NumberFormats.priceFormat);
	}
}
