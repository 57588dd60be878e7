/*
 * Runs on the UI thread and, for message 5, shows the balance that FetchDataTask stored on the
 * personal center.
 */
package com.fx678.finace.m2005.ui;

import android.os.Handler;
import android.os.Message;

class PersonalCenterHandler extends Handler{

	final M2005PersonalCenter personalCenter;
	
	PersonalCenterHandler(M2005PersonalCenter m2005PersonalCenter){
		this.personalCenter = m2005PersonalCenter;
	}
	
	@Override
	public void handleMessage(Message msg) {
		
		switch (msg.what) {
		case 5:
			 // An empty balance leaves the view's current text in place.
			 if(!personalCenter.balance.equals("")){
  		        	personalCenter.balanceView.setText(personalCenter.balance);
  		          }	
			break;
		default:
			break;
		}
	}
}
