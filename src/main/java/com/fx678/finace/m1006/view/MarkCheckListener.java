/*
 * Turns a check change on the date strip into a strip index. When that index differs from the last
 * one, it posts message 926 with the index in arg1 and the button id in arg2. MessageHandler then
 * scrolls the strip and calls onDaySelected, so any load starts from the handler's message.
 */
package com.fx678.finace.m1006.view;

import android.os.Message;
import android.widget.RadioGroup;

import com.yuanyoudashi.finace.R;

class MarkCheckListener implements RadioGroup.OnCheckedChangeListener{

	private final M1006FA activity;
	MarkCheckListener(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Ids not in the switch, including the -1 that RadioGroup reports after clearCheck, leave
		// i at -1.
		int i = -1;
		// Any change, even a clear, marks the date as coming from the strip.
		activity.dateInList = true;
		switch (checkedId) {
		case R.id.text1:
			i = 0;
			break;
		case R.id.text2:
			i = 1;
			break;
		case R.id.text3:
			i = 2;
			break;
		case R.id.text4:
			i = 3;
			break;
		case R.id.text5:
			i = 4;
			break;
		case R.id.text6:
			i = 5;
			break;
		case R.id.text7:
			i = 6;
			break;
		case R.id.text8:
			i = 7;
			break;
		case R.id.text9:
			i = 8;
			break;
		case R.id.text10:
			i = 9;
			break;
		case R.id.text11:
			i = 10;
			break;
		case R.id.text12:
			i = 11;
			break;
		case R.id.text13:
			i = 12;
			break;
		case R.id.text14:
			i = 13;
			break;
		case R.id.text15:
			i = 14;
			break;
		case R.id.text16:
			i = 15;
			break;
		case R.id.text17:
			i = 16;
			break;
		case R.id.text18:
			i = 17;
			break;
		case R.id.text19:
			i = 18;
			break;
		case R.id.text20:
			i = 19;
			break;
		case R.id.text21:
			i = 20;
			break;
		}
		// Checking the same button again, or clearing twice, posts nothing because markIndex
		// already matches.
		if (activity.markIndex != i) {
			activity.markIndex = i;
			Message msg = activity.messageHandler.obtainMessage();
			msg.what = 926;
			msg.arg1 = activity.markIndex;
			msg.arg2 = checkedId;
			activity.messageHandler.sendMessage(msg);
		}
	}

}
