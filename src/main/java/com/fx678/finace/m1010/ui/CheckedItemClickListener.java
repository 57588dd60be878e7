/*
 * Copies a clicked row's checkbox state into the matching NewsConfig in MultipleChoiceA's
 * newsConfigs, so the data follows what the user sees.
 */
package com.fx678.finace.m1010.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.fx678.finace.m1010.data.NewsConfig;
import com.yuanyoudashi.finace.R;

/**
 * Stores the checkbox state of a clicked row in its news config.
 */
class CheckedItemClickListener implements AdapterView.OnItemClickListener {
	final MultipleChoiceA activity;

	CheckedItemClickListener(MultipleChoiceA activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		// The position indexes newsConfigs directly, so that list and the adapter rows must stay
		// in the same order.
		NewsConfig nc = activity.newsConfigs.get(position);
		CheckBox ctv = (CheckBox) v.findViewById(R.id.checked_textview);
		boolean checked = ctv.isChecked();
		nc.setChecked(checked);
	}
}
