/*
 * Saves the news sound switch through NotifySettings as soon as it changes, then confirms the new
 * state to the user with a short toast.
 */
package com.fx678.finace.activitys;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.fx678.finace.account.model.NotifySettings;

class NewsSoundToggleListener implements CompoundButton.OnCheckedChangeListener {

	final FreshNewsFA activity;
	NewsSoundToggleListener(FreshNewsFA freshNews) {
		this.activity = freshNews;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		NotifySettings.setSoundEnabled(activity, isChecked);
		String toastMsg = isChecked ? "已打开设置铃声" : "已打开静音";
		Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show();
    }
}
