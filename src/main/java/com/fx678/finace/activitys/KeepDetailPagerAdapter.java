/*
 * Supplies a view pager with one KeepDetailFragment per entry of KeepDetailViewFA.links, passing
 * that entry as the fragment's "newsid" argument.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.fragments.KeepDetailFragment;

class KeepDetailPagerAdapter extends FragmentPagerAdapter {

	final KeepDetailViewFA activity;
	public KeepDetailPagerAdapter(KeepDetailViewFA keepDetail, FragmentManager fm) {
		super(fm);
		this.activity = keepDetail;
	}

	public int getCount() {
		// A null list gives zero pages.
		return activity.links == null ? 0 : activity.links.size();
	}

	public Fragment getItem(int position) {
		// A new fragment is built each time; FragmentPagerAdapter calls this only when it has no
		// fragment for the position yet.
		Fragment fragment = new KeepDetailFragment();
		Bundle args = new Bundle();
		args.putString("newsid", activity.links.get(position)); 			// add news id
		fragment.setArguments(args);
		return fragment;
	}

	public CharSequence getPageTitle(int position) {
		return null;
	}
}
