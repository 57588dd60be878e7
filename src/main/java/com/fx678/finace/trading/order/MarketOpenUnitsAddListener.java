/*
 * Adds 1 to the units field, with a floor of 1 and the unit format; an empty field counts as 1, so
 * one click shows 2.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.TextView;
import com.fx678.finace.trading.model.NumberFormats;

/**
 * Adds one unit.
 */
class MarketOpenUnitsAddListener implements View.OnClickListener {
	private final TextView field;

	MarketOpenUnitsAddListener(MarketOpenFragment owner) {
		field = owner.unitsEdit;
	}

	@Override
	public void onClick(View v) {
		FieldStep.step(field, 1, 1, NumberFormats.unitFormat);
	}
}
