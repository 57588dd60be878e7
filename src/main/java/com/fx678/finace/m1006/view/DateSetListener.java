/*
 * Applies a date chosen in the date picker to the activity. If the date is one of the 20 days on
 * the strip, its radio button is checked and MarkCheckListener drives the load. Otherwise the
 * strip is cleared, a toast is shown and the load starts here directly.
 */
package com.fx678.finace.m1006.view;

import android.app.DatePickerDialog;
import android.view.Gravity;
import android.widget.DatePicker;
import android.widget.Toast;

import com.fx678.finace.util.DensityUtil;

import java.util.Calendar;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

	private final M1006FA activity;
	DateSetListener(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
		activity.year = year;
		activity.month = monthOfYear;
		activity.day = dayOfMonth;

		for (int i = 0; i < 20; i++) {
			if (year == activity.dates.get(i).get(Calendar.YEAR)
					&& monthOfYear == activity.dates.get(i).get(Calendar.MONTH)
					&& dayOfMonth == activity.dates.get(i)
							.get(Calendar.DAY_OF_MONTH)) {
				// Checking the button fires MarkCheckListener, which posts 926 and ends in
				// onDaySelected, so this branch returns without loading.
				activity.markRadioGroup.check(activity.dayButtonIds[i]);
				activity.dateInList = true;
				return;
			}
		}

		activity.dateInList = false;
		// Clearing fires MarkCheckListener with id -1, which at most posts 926 with index -1.
		// onDaySelected ignores negative positions, so the load below is the only one.
		activity.markRadioGroup.clearCheck();

		Toast toast = Toast.makeText(activity, "日期导航条无法显示，但数据已查询完毕。", Toast.LENGTH_LONG);
		// The toast sits 60 dp below the top, converted to pixels for the screen's density.
		int px = DensityUtil.dip2px(activity, 60.0F);
		toast.setGravity(Gravity.TOP, 0, px);
		toast.show();

		String newDate = activity.formatDate(activity.year, activity.month, activity.day);
		// Reloads only when the formatted date differs from selectedDate, so picking the date
		// already shown does nothing; 896 then updates the month label.
		if (!newDate.equals(activity.selectedDate)) {
			activity.selectedDate = activity.formatDate(activity.year, activity.month, activity.day);
			activity.loadCalendar(activity.selectedDate);
			activity.postMessage(896, activity.selectedDate);
		}
	}

}
