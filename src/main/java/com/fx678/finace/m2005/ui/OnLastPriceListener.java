/*
 * Carries the latest price as a string, so the implementer parses it if needed.
 */
package com.fx678.finace.m2005.ui;

/**
 * 图表收到最新价时回调, 由承载图表的Activity实现
 */
public interface OnLastPriceListener {
	void postMessage(String lastPrice);
}
