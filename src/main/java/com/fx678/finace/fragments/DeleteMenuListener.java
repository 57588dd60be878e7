/*
 * Builds a context menu with two items in group 0, id 0 labelled delete and id 1 labelled delete
 * all, both at order 0.
 */
package com.fx678.finace.fragments;

import android.view.ContextMenu;
import android.view.View;

class DeleteMenuListener implements View.OnCreateContextMenuListener {
	final AlertListFragment alf;

	DeleteMenuListener(AlertListFragment alf) {
		this.alf = alf;
	}

	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		menu.add(0, 0, 0, "删除");
		menu.add(0, 1, 0, "删除全部！");
	}
}
