/*
 * Sets published or unpublished mode from the mode radio group. When the network is available it
 * posts 902, so the handler refilters the loaded calDataList without fetching again. Other ids
 * leave the mode as it was.
 */
package com.fx678.finace.m1006.view;

import android.widget.RadioGroup;

import com.fx678.finace.util.NetworkUtils;
import com.yuanyoudashi.finace.R;

class ModeCheckListener implements RadioGroup.OnCheckedChangeListener{

	private final M1006FA activity;
	ModeCheckListener(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.real_rb:
				activity.showPublished = true;
				break;
			case R.id.simu_rb:
				activity.showPublished = false;
				break;
		}
		if (NetworkUtils.isNetworkAvailable(activity))
			activity.postEmpty(902);
	}

}
