package com.fx678.finace.m1010.view;

import android.widget.ListView;

/**
 * Tells the list view that it can take focus.
 */
class ListFocusRunnable implements Runnable {
	final BaseListActivity listActivity;

	ListFocusRunnable(BaseListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void run() {
		// Reads the field without ensureListView, so the list must have been looked up already.
		ListView listView = listActivity.listView;
		listView.focusableViewAvailable(listView);
	}
}
