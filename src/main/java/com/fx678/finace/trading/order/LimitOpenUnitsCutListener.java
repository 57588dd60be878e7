/*
 * Takes 1 off the units field with a floor of 1: 3 becomes 2, 1 stays at 1, and an empty field
 * shows 1.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.TextView;
import com.fx678.finace.trading.model.NumberFormats;

/**
 * Takes one unit off.
 */
class LimitOpenUnitsCutListener implements View.OnClickListener {
	private final TextView field;

	LimitOpenUnitsCutListener(LimitOpenFragment owner) {
		field = owner.unitsEdit;
	}

	@Override
	public void onClick(View v) {
		FieldStep.step(field, -1, 1, NumberFormats.unitFormat);
	}
}
