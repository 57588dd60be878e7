package com.fx678.finace.trading.order;

/**
 * The host of the trading price list: a row's buy or sell area was tapped.
 */
public interface OnPriceSelectedListener {
	/**
	 * buysell tells which area of the row was tapped; every value arrives as a string.
	 */
	void onPriceSelected(String code, String name, String selected, String ex, String decimal, String position,
						 String buysell);
}
