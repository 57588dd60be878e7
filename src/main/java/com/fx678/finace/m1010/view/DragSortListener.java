package com.fx678.finace.m1010.view;

/**
 * Called when a dragged row is dropped at another position.
 */
public interface DragSortListener {
	/**
	 * to is never INVALID_POSITION when called from DragSortListView.
	 */
	void onMove(int from, int to);
}
