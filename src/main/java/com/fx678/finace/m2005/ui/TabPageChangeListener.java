package com.fx678.finace.m2005.ui;

import android.support.v4.view.do_;

import com.yuanyoudashi.finace.R;

class TabPageChangeListener implements do_{

	final M2005PersonalCenter personalCenter;
	
	TabPageChangeListener(M2005PersonalCenter personalCenter ){
		
		this.personalCenter=personalCenter;
	}
	@Override
	public void b(int arg0) {
		
	}

	@Override
	public void a(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void a(int position) {
		if(position==0){
			personalCenter.openedTab.setBackgroundResource(R.color.blue_100);
			personalCenter.closedTab.setBackgroundResource(R.drawable.m2005_main_shape);
			
		}else{
			personalCenter.closedTab.setBackgroundResource(R.color.blue_100);
			personalCenter.openedTab.setBackgroundResource(R.drawable.m2005_main_shape);
			
		}

	}

}
