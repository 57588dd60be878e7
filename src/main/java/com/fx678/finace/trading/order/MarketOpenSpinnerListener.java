/*
 * Sets the market-order fragment's productCode from the chosen spinner row, using codes as a
 * parallel array, and posts refresh_value so the price follows the new product.
 */
package com.fx678.finace.trading.order;

import android.view.View;
import android.widget.AdapterView;

class MarketOpenSpinnerListener implements AdapterView.OnItemSelectedListener {
	final MarketOpenFragment fragment;

	MarketOpenSpinnerListener(final MarketOpenFragment owner) {
		fragment = owner;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> adapterView, View view,
			int position, long id) {
		fragment.productCode = fragment.codes[position];

		fragment.sendMessage(MarketOpenFragment.refresh_value);
	}

	@Override
	public void onNothingSelected(AdapterView<?> adapterView) {
	}
}
