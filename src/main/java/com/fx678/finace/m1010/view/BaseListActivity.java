package com.fx678.finace.m1010.view;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Activity backed by the list view with id {@code android.R.id.list}.
 */
public class BaseListActivity extends ActionBarActivity {

	protected ListAdapter listAdapter;

	protected ListView listView;

	private Handler handler = new Handler();

	private boolean initialized = false;

	private Runnable focusRunnable = new ListFocusRunnable(this);

	private AdapterView.OnItemClickListener itemClickListener = new ListItemClickListener(this);

	/**
	 * Caches the first non-null lookup. If it is called before the layout is set, the field stays
	 * null and the lookup is retried on the next call.
	 */
	private void ensureListView() {
		if (null == this.listView) {
			this.listView = (ListView) findViewById(android.R.id.list);
			if (this.listView != null) {
				this.listView.setOnItemClickListener(itemClickListener);
			}
		}
	}

	/**
	 * Provide the adapter for the list view.
	 */
	public void setListAdapter(ListAdapter adapter) {
		// Locks on the activity so that the lookup and the adapter swap happen together.
		synchronized (this) {
			ensureListView();
			this.listAdapter = adapter;
			// Throws if the layout has no view with id android.R.id.list, because listView is then
			// still null.
			this.listView.setAdapter(adapter);
		}
	}

	/**
	 * This method will be called when an item in the list is selected. Subclasses should override. Subclasses can call
	 * getListView().getItemAtPosition(position) if they need to access the data associated with the selected item.
	 * 
	 * @param l
	 *            The ListView where the click happened
	 * @param v
	 *            The view that was clicked within the ListView
	 * @param position
	 *            The position of the view in the list
	 * @param id
	 *            The row id of the item that was clicked
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		// do nothing, let the subclass do the implementation.
	}

	/**
	 * Returns null while the content view has no android.R.id.list.
	 */
	public ListView getListView() {
		ensureListView();
		return this.listView;
	}

	/**
	 * Cleanup anything handler-based in onDestroy.
	 */
	@Override
	protected void onDestroy() {
		// Drops any pending focus callback before teardown, so it cannot run after the activity is
		// destroyed.
		this.handler.removeCallbacks(this.focusRunnable);
		super.onDestroy();
	}

	/**
	 * Makes sure the list view is looked up before the state is restored.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		ensureListView();
		super.onRestoreInstanceState(savedInstanceState);
	}
}
