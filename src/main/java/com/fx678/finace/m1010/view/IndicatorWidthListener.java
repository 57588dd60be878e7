package com.fx678.finace.m1010.view;

/**
 * Interface definition for a callback to be invoked when indicator width changed.
 */
public interface IndicatorWidthListener {
	/**
	 * Called to notify indicator width changes. 
	 */
	public void onWidthChanged(int width);
}
