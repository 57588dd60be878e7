/*
 * Supplies the two pages of the personal center's pager, and both are PositionFragment instances.
 * Each one is told which page it is and is given the personal center's binary orders list.
 */
package com.fx678.finace.m2005.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class PersonalCenterPagerAdapter extends FragmentPagerAdapter {

	   final M2005PersonalCenter personalCenter;
	   
	   PersonalCenterPagerAdapter(M2005PersonalCenter personalCenter,FragmentManager fm) {
		super(fm);
		  this.personalCenter=personalCenter;
	}

	@Override
	public int getCount() {
		return 2;
	}

	@Override
	public Fragment getItem(int index) {
         
		PositionFragment positionFragment = new PositionFragment();
		Bundle args = new Bundle();
		// The page index becomes the fragment's `position`, so page 0 is the one that subscribes
		// to live quotes.
		args.putInt("position_state",index);
		args.putParcelableArrayList("binary", personalCenter.binaryOrders);
		positionFragment.setArguments(args);
		return positionFragment;
	}

}
