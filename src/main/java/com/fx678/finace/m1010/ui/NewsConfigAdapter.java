/*
 * Feeds MultipleChoiceA's newsConfigs into a checkable list. Each row is an
 * m1010_list_item_checkable view whose checkbox shows the config's name and whose checked state
 * comes from the config. Count, items and views all read the activity's list, not the list passed
 * to the constructor.
 */
package com.fx678.finace.m1010.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;

import com.fx678.finace.m1010.data.NewsConfig;
import com.fx678.finace.m1010.view.CheckableLinearLayout;
import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * Checkable list of news configs.
 */
@SuppressWarnings("rawtypes")
class NewsConfigAdapter extends ArrayAdapter {
	final MultipleChoiceA activity;

	@SuppressWarnings("unchecked")
	public NewsConfigAdapter(MultipleChoiceA activity, Context context, int id, List list) {
		super(context, id, list);
		this.activity = activity;
	}

	public NewsConfig getNewsConfig(int i) {
		return activity.newsConfigs.get(i);
	}

	public int getCount() {
		// A null list counts as empty.
		return activity.newsConfigs == null ? 0 : activity.newsConfigs.size();
	}

	public Object getItem(int i) {
		return getNewsConfig(i);
	}

	public long getItemId(int i) {
		// The row id is simply the position.
		return i;
	}

	@SuppressLint("InflateParams")
	public View getView(int idx, View converView, ViewGroup parent) {
		View view = null;
		if ((idx >= 0) && (activity.newsConfigs.size() > 0)) {
			if (converView == null) {
				// A recycled row view is reused as it is, and only a missing one is inflated. Its
				// checkbox is then looked up with ViewFinder.findCachedView and refilled for the
				// new index.
				view = LayoutInflater.from(activity).inflate(R.layout.m1010_list_item_checkable, null);
			} else {
				view = converView;
			}
			CheckBox input = (CheckBox) ViewFinder.findCachedView(view, R.id.checked_textview);
			input.setText(activity.newsConfigs.get(idx).getNews_name());
			((CheckableLinearLayout) view).setChecked(getNewsConfig(idx).isChecked());
		}
		return view;
	}

}
