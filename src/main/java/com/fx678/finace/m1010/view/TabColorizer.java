package com.fx678.finace.m1010.view;

/**
 * Supplies colors by tab position; the strip asks for them each time it draws.
 */
public interface TabColorizer {

	/**
	 * @return return the color of the indicator used when selected position items.
	 */
	int getIndicatorColor(int position);

	/**
	 * @return return the color of the divider drawn to the right of items. The value being
	 *         the position of the tab.
	 */
	int getDividerColor(int position);

}
