/*
 * Holds indicator and divider color arrays and cycles through them by tab position.
 */
package com.fx678.finace.m1010.view;

class SimpleTabColorizer implements TabColorizer {

	private int[] indicatorColors;
	private int[] dividerColors;

	@Override
	public final int getIndicatorColor(int position) {
		// The position wraps by modulo: with two colors, tab 3 gets colors[1].
		return indicatorColors[position % indicatorColors.length];
	}

	@Override
	public final int getDividerColor(int position) {
		return dividerColors[position % dividerColors.length];
	}

	void setIndicatorColors(int... colors) {
		indicatorColors = colors;
	}

	void setDividerColors(int... colors) {
		dividerColors = colors;
	}

}
