/*
 * Passes each list item click to BaseListActivity.onListItemClick, casting the parent to ListView,
 * so subclasses handle clicks by overriding that method.
 */
package com.fx678.finace.m1010.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * Forwards item clicks to the activity.
 */
class ListItemClickListener implements AdapterView.OnItemClickListener {
	final BaseListActivity listActivity;

	ListItemClickListener(BaseListActivity listActivity) {
		this.listActivity = listActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		ListView listView = (ListView) parent;
		listActivity.onListItemClick(listView, v, position, id);
	}

}
