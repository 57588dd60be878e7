/*
 * Switches the limit-order form to the chosen product, reloading its limit distance and clearing
 * the price inputs before posting a refresh.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.AdapterView;

class LimitOpenSpinnerListener implements AdapterView.OnItemSelectedListener {
	final LimitOpenFragment fragment;

	LimitOpenSpinnerListener(final LimitOpenFragment owner) {
		fragment = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view, int position,
			long id) {
		fragment.productCode = fragment.codes[position];
		fragment.limitPoint = fragment.getLimitPoint(fragment.productCode);
		
		fragment.priceEdit.setText("");
		fragment.slEdit.setText("");
		fragment.tpEdit.setText("");

		// Reset after the edits are cleared, so whatever the edit watchers did while clearing is
		// overwritten with "0.00".
		fragment.price = "0.00";
		fragment.slAmount = "0.00";
		fragment.tpAmount = "0.00";

		fragment.sendMessage(LimitOpenFragment.refresh_value);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
