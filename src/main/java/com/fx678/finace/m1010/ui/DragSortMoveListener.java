/*
 * After a drag, moves a NewsConfig from one index to another in both the adapter and
 * MultipleChoiceA's newsConfigs, then has the DragSortListView finish the move.
 */
package com.fx678.finace.m1010.ui;

import com.fx678.finace.m1010.data.NewsConfig;
import com.fx678.finace.m1010.view.DragSortListView;
import com.fx678.finace.m1010.view.DragSortListener;

/**
 * Moves a news column to its new position after a drag.
 */
class DragSortMoveListener implements DragSortListener {
	final MultipleChoiceA activity;

	DragSortMoveListener(MultipleChoiceA activity) {
		this.activity = activity;
	}

	@Override
	public void onMove(int from, int to) {
		// Position 0 is pinned: a drag starting there changes nothing.
		if (from == 0) {
			// 从第一个位置移动
			return;
		}
		if (from == to) {
			// 没有移动,位置不发生改变
			return;
		}

		DragSortListView dragListView = activity.getDragListView();

		NewsConfig item = activity.configAdapter.getNewsConfig(from);
		activity.configAdapter.remove(item);
		activity.configAdapter.insert(item, to);

		// newsConfigs is reordered too, because the adapter's count and rows are read from that
		// list.
		activity.newsConfigs.remove(item);
		activity.newsConfigs.add(to, item);

		dragListView.moveItem(from, to);
	}
}
