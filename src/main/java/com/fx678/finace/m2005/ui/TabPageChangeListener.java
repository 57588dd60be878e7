/*
 * Keeps the two tab backgrounds in step with the pager when the user swipes between pages. Only
 * the page selection is acted on.
 */
package com.fx678.finace.m2005.ui;

import android.support.v4.view.ViewPager;

import com.yuanyoudashi.finace.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener{

	final M2005PersonalCenter personalCenter;
	
	TabPageChangeListener(M2005PersonalCenter personalCenter ){
		
		this.personalCenter=personalCenter;
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Page 0 marks the opened tab as selected and any other page marks the closed tab, the
		// same as the two tab click listeners.
		if(position==0){
			personalCenter.openedTab.setBackgroundResource(R.color.blue_100);
			personalCenter.closedTab.setBackgroundResource(R.drawable.m2005_main_shape);
			
		}else{
			personalCenter.closedTab.setBackgroundResource(R.color.blue_100);
			personalCenter.openedTab.setBackgroundResource(R.drawable.m2005_main_shape);
			
		}

	}

}
