package com.fx678.finace.trading.order;

import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of one trading price row.
 */
class PriceItemHolder {
	final PriceListFragment owner;
	/**
	 * Every view starts null; nothing in this class assigns them.
	 */
	TextView name, low, high, open, buy, sell;
	LinearLayout itemBuy, itemSell;

	PriceItemHolder(PriceListFragment owner) {
		this.owner = owner;
	}
}
