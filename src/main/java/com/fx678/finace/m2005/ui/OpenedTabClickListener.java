/*
 * Switches the personal center to the first page (index 0) when the opened tab is clicked, then
 * reloads positions.
 */
package com.fx678.finace.m2005.ui;

import android.view.View;

import com.yuanyoudashi.finace.R;

class OpenedTabClickListener implements View.OnClickListener {
	
	final M2005PersonalCenter personalCenter;
	
	OpenedTabClickListener(M2005PersonalCenter personalCenter){
		this.personalCenter=personalCenter;
	}

	@Override
	public void onClick(View v) {
		
		personalCenter.setupPager();
				
		personalCenter.viewPager.setCurrentItem(0);
				
		// The selected tab gets the solid colour and the other tab the shape drawable, the same as
		// TabPageChangeListener for page 0.
		personalCenter.openedTab.setBackgroundResource(R.color.blue_100);
		personalCenter.closedTab.setBackgroundResource(R.drawable.m2005_main_shape);
		personalCenter.loadPositions();
		
	}
}
