/*
 * Turns the checked radio button of the price list into a one-based position and, when that
 * differs from the activity's current position, posts message 926 to the activity's handler with
 * the position and the button id.
 */
package com.fx678.finace.activitys;

import android.os.Message;
import android.widget.RadioGroup;

import com.yuanyoudashi.finace.R;

class PriceListRadioListener implements RadioGroup.OnCheckedChangeListener {
	
	final Tab_PriceListA activity;

	PriceListRadioListener(Tab_PriceListA priceList) {
		this.activity = priceList;
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Buttons text1 to text26 map to 0 to 25; an id outside them keeps -1.
		int newPos = -1;
		switch(checkedId) {
			case R.id.text1:
				newPos = 0;
				break;
			case R.id.text2:
				newPos = 1;
				break;
			case R.id.text3:
				newPos = 2;
				break;
			case R.id.text4:
				newPos = 3;
				break;
			case R.id.text5:
				newPos = 4;
				break;
			case R.id.text6:
				newPos = 5;
				break;
			case R.id.text7:
				newPos = 6;
				break;
			case R.id.text8:
				newPos = 7;
				break;
			case R.id.text9:
				newPos = 8;
				break;
			case R.id.text10:
				newPos = 9;
				break;
			case R.id.text11:
				newPos = 10;
				break;
			case R.id.text12:
				newPos = 11;
				break;
			case R.id.text13:
				newPos = 12;
				break;
			case R.id.text14:
				newPos = 13;
				break;
			case R.id.text15:
				newPos = 14;
				break;
			case R.id.text16:
				newPos = 15;
				break;
			case R.id.text17:
				newPos = 16;
				break;
			case R.id.text18:
				newPos = 17;
				break;
			case R.id.text19:
				newPos = 18;
				break;
			case R.id.text20:
				newPos = 19;
				break;
			case R.id.text21:
				newPos = 20;
				break;
			case R.id.text22:
				newPos = 21;
				break;
			case R.id.text23:
				newPos = 22;
				break;
			case R.id.text24:
				newPos = 23;
				break;
			case R.id.text25:
				newPos = 24;
				break;
			case R.id.text26:
				newPos = 25;
				break;
		}
		// Shifting by one makes positions run from 1 to 26, and an unknown id becomes 0; text3
		// gives 2, then 3.
		newPos += 1;
		// Checking a button that already matches currentPosition sends nothing; arg1 carries the
		// new position and arg2 the checked id.
		if (activity.currentPosition != newPos) {
			activity.currentPosition = newPos;
			Message msg = activity.handler.obtainMessage();
			msg.what = 926;
			msg.arg1 = activity.currentPosition;
			msg.arg2 = checkedId;
			activity.handler.sendMessage(msg);
		}
	}
}
