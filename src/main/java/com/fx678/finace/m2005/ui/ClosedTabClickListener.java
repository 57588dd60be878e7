package com.fx678.finace.m2005.ui;

import android.view.View;

import com.yuanyoudashi.finace.R;

/**
 * Shows page 1 of the personal center, recolours both tabs and reloads the positions.
 */
class ClosedTabClickListener implements View.OnClickListener{

	final M2005PersonalCenter personalCenter;
	
	ClosedTabClickListener(M2005PersonalCenter personalCenter){
		this.personalCenter=personalCenter;
	}

	@Override
	public void onClick(View v) {
		
		// Pager is set up before switching, so page 1 exists when setCurrentItem runs.
		personalCenter.setupPager();
		personalCenter.viewPager.setCurrentItem(1);
	
		// Tab backgrounds are the mirror of the opened tab's listener; keep both in step with
		// TabPageChangeListener.
		personalCenter.openedTab.setBackgroundResource(R.drawable.m2005_main_shape);
		personalCenter.closedTab.setBackgroundResource(R.color.blue_100);
		// Positions are reloaded on every click, even when page 1 was already showing.
		personalCenter.loadPositions();
	}
}
