package com.fx678.finace.trading.order;

import android.view.View;

import com.fx678.finace.data.PriceData;

/**
 * Listener to handle click event on each list item
 * 
 */
class PriceClickListener implements View.OnClickListener {

    /**
     * The side is "0" for the buy area and "1" for the sell area, as set by the adapter.
     */
    public PriceClickListener(PriceListFragment priceListFragment,
			int position, String string) {
		this.owner = priceListFragment;
		this.position = position;
		this.side = string;
	}

	@Override
	public void onClick(View v) {
		// make sure the position is valid
		if (position < owner.prices.size()) {
			// get info from selected item
			PriceData item = (PriceData) owner.prices.get(position);
			owner.listener.onPriceSelected(item.getPrice_code(), item.getPrice_name(),
					owner.selectedSymbol, "" + owner.exchange, item.getPrice_Decimal(), ""
							+ position, side);
		}
	}

	private int position;
	private String side;

	final PriceListFragment owner;
}
