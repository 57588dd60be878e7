/*
 * Activity showing an economic calendar one day at a time. The screen has a strip of 20 day
 * buttons, a month button that opens a date picker, a published/unpublished toggle and a
 * pull-to-refresh list. Its package-visible fields are state shared with the listeners,
 * MessageHandler and CalendarLoadTask in this package, and many UI updates travel as numbered
 * messages through messageHandler. A load runs loadCalendar, then CalendarLoadTask fills
 * calDataList and posts 902. refreshList then filters the data into itemList and CalendarAdapter
 * redraws.
 */
package com.fx678.finace.m1006.view;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.CalendarContract.Events;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.fx678.finace.data.CalData;
import com.fx678.finace.m1006.country.CountryFlagMap;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.DensityUtil;
import com.fx678.finace.util.NetworkUtils;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class M1006FA extends FragmentActivity implements
		SwipeRefreshLayout.OnRefreshListener {
	
	private SharedPreferences prefs;
	String adUrl;
	RadioGroup markRadioGroup;
	HorizontalScrollView markScrollView;
	Button searchBtn;
	
	/**
	 * The chosen date, with month zero-based as in Calendar. It is set by initDates, the date
	 * picker or onDaySelected.
	 */
	int year, month, day;
	private float screenWidth;
	/**
	 * Last strip index reported by MarkCheckListener, or -1; it is compared there so that a
	 * repeated index posts nothing.
	 */
	int markIndex = -1;
	/**
	 * Strip button ids in the same order as dates: entry i labels and selects dates.get(i).
	 */
	int[] dayButtonIds = { R.id.text1, R.id.text2, R.id.text3, R.id.text4, R.id.text5,
			R.id.text6, R.id.text7, R.id.text8, R.id.text9, R.id.text10, R.id.text11, R.id.text12,
			R.id.text13, R.id.text14, R.id.text15, R.id.text16, R.id.text17, R.id.text18, R.id.text19,   R.id.text20};
	/**
	 * The 20 strip days, from nine days before today to ten days after, so today sits at index 9.
	 */
	ArrayList<Calendar> dates = new ArrayList<Calendar>();
	
	/**
	 * False once the picker chose a date that is not on the strip.
	 */
	boolean dateInList = true;
	/**
	 * Date string of the current day, year-MM-dd with padding. It is sent as the request date and
	 * used to skip reloading the same day.
	 */
	String selectedDate = "";
	DataFetcher fetcher = new DataFetcher();
	ListView calListView;
	/**
	 * Rows from the last successful fetch. The load task's background thread writes it, and the
	 * main thread reads it in refreshList.
	 */
	List<CalData> calDataList;
	/**
	 * Filtered rows for display, rebuilt by refreshList and read directly by CalendarAdapter.
	 */
	List<Map<String, Object>> itemList;
	LayoutInflater inflater;
	/**
	 * True lists events whose actual value is out; false lists those still marked "待公布".
	 */
	boolean showPublished = true;
	int grayColor = Color.argb(255, 116, 116, 116);//#747474
	SwipeRefreshLayout swipeRefresh ;
	
	private RadioGroup loginTypeGroup;
	private String[] weekdayNames = { "周日", "周一", "周二", "周三", "周四", "周五",
			"周六" };
	private Calendar today;
	private Button adButton;
	String adTitle;

	private String weekdayName(int weekdayNum) {
		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes weekdayNames, which
		// starts at "周日".
		return weekdayNames[weekdayNum - 1];
	}

	/**
	 * Indexed by month minus one when MessageHandler labels the month button.
	 */
	String[] monthNames = { "一月", "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月",
			"十月", "十一月", "十二月" };
	
	CountryFlagMap countryFlags;
	/**
	 * Adds one to the zero-based month and pads to two digits: month 2 with day 5 gives year +
	 * "-03-05", and month 9 gives "-10" because the test is month < 9 before adding one.
	 */
	final String formatDate(int year, int month, int day) {
		String result;
		if (month < 9)
			result = year + "-0" + (month + 1);
		else
			result = year + "-" + (month + 1);
		if (day < 10)
			return result + "-0" + day;
		else
			return result + "-" + day;
	}

	/**
	 * Created on the main thread, so every numbered message is handled there by MessageHandler.
	 */
	final Handler messageHandler = new MessageHandler(this);
	/**
	 * Sends a message carrying a string; used with 896 to relabel the month from a date string.
	 */
	final void postMessage(int what, String obj) {
		Message msg = messageHandler.obtainMessage();
		msg.what = what;
		msg.obj = obj;
		messageHandler.sendMessage(msg);
	}

	@SuppressLint("NewApi")
	void loadCalendar(String date) {
		CalendarLoadTask loadTask = new CalendarLoadTask(this);
		// Loads only when the network is up; otherwise it posts 899, which stops the spinner and
		// shows a toast. On API 11 and later the task runs on the thread pool executor rather than
		// the default serial one.
		if (NetworkUtils.isNetworkAvailable(this)) {
			// 使用并发线程。
			if (android.os.Build.VERSION.SDK_INT >= 11)
				loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
						date, null, null);
			else
				loadTask.execute(date, null, null);
		} else
			postEmpty(899);
	}

	final void postEmpty(int what) {
		messageHandler.sendEmptyMessage(what);
	}

	/**
	 * Converts the row's unixtime from seconds to milliseconds (1000 becomes 1000000). It then
	 * opens a chooser for an insert-event intent with that begin time, country and item as the
	 * title, an alarm flag and availability 0 (busy). If no app can take the intent, a toast is
	 * shown.
	 */
	final void addToCalendar(int position) {
		Calendar c = Calendar.getInstance();
		long millis = Long.parseLong(itemList.get(position).get("unixtime")
				.toString()) * 1000;
		c.setTimeInMillis(millis);
		// 启动系统自带Intent来设置日历事件
		try {
			Intent intent = Intent.createChooser(new Intent(Intent.ACTION_INSERT)
							.setData(Events.CONTENT_URI)
							.putExtra(Events.HAS_ALARM, 1)
							.putExtra("beginTime", c.getTimeInMillis())
							.putExtra(
									Events.TITLE,
									itemList.get(position).get("Country")
											.toString()
											+ " "
											+ itemList.get(position)
													.get("Item").toString())
							.putExtra(Events.DESCRIPTION, "示例资讯-财经日历")
							.putExtra(Events.AVAILABILITY, 0),
					"设置日历事件提醒");
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, "无日历工具可以设置事件提醒", Toast.LENGTH_SHORT).show();
		}
	}

	// 计算：index是第几个下标按钮，index+1才是坐标上的位置。
	final int scrollOffset(int index) {
		// Buttons are taken as 50 dp wide, and the offset puts the middle of the button at 1-based
		// position index near the screen centre, with negatives clamped to 0. At 1080 px wide and
		// 150 px per button, index 11 gives 1650 - 75 - 540 = 1035.
		float pxValue = DensityUtil.dip2px(this, 50.0F);
		float offset = index * pxValue - pxValue / 2 - screenWidth / 2;
		return (offset > 0 ? (int) offset : 0);
	}

	final void showDatePicker() {
		// The picker opens at the current year, month and day; its result goes to DateSetListener.
		DatePickerDialog datePickerDialog = new DatePickerDialog(this,
				new DateSetListener(this), year, month, day);
		datePickerDialog.show();
	}

	private void setupAdapter() {
		// refreshList later casts the list's adapter back to CalendarAdapter, so it must be this
		// type.
		CalendarAdapter adapter = new CalendarAdapter(this);
		calListView.setAdapter(adapter);
	}

	/**
	 * Called from message 926 with a strip index, and a negative index does nothing. When
	 * dateInList is true the date comes from the strip; otherwise the picker's year, month and day
	 * are kept. Reloading and relabelling happen only if the date string changed.
	 */
	final void onDaySelected(int position) {
		if (position >= 0) {
			Calendar d = dates.get(position);
			if (dateInList) {
				year = d.get(Calendar.YEAR);
				month = d.get(Calendar.MONTH);
				day = d.get(Calendar.DAY_OF_MONTH);
			}
			String newDate = formatDate(year, month, day);
			if (!newDate.equals(selectedDate)) {
				selectedDate = newDate;
				loadCalendar(selectedDate);
				postMessage(896, selectedDate);
			}
		}
	}

	private void bindViews() {
		markScrollView = (HorizontalScrollView) findViewById(R.id.marklist_hsv);
		markRadioGroup = (RadioGroup) findViewById(R.id.marklist_rg);
		// Check changes on the strip go through MarkCheckListener, which posts 926.
		markRadioGroup.setOnCheckedChangeListener(new MarkCheckListener(this));
	}

	private void initScreenWidth() {
		Display display = getWindowManager().getDefaultDisplay();
		// The pixel width of the default display, stored as a float for scrollOffset.
		screenWidth = display.getWidth();
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads the current date even when it is unchanged, unlike
		// onDaySelected.
		loadCalendar(selectedDate);
		
	}
	/**
	 * Selects today, fills and labels the strip with day of month and weekday, and posts 896 for
	 * the month label. It also posts 897 after 200 ms to scroll the strip to position 10, today's
	 * button.
	 */
	public void initDates(){
		today = Calendar.getInstance();
		year = today.get(Calendar.YEAR);
		month = today.get(Calendar.MONTH);
		day = today.get(Calendar.DAY_OF_MONTH);
		selectedDate = formatDate(year, month, day);

		for (int i = 0; i < 20; i++) {
			// A new Calendar for each day, since add changes the instance it is called on.
			Calendar date = Calendar.getInstance();
			date.add(Calendar.DAY_OF_MONTH, -9 + i);
			dates.add(date);
		}

		for (int i = 0; i < 20; i++) {
			RadioButton btn = (RadioButton) findViewById(dayButtonIds[i]);
			btn.setText(dates.get(i).get(Calendar.DAY_OF_MONTH) + "\n"
					+ weekdayName(dates.get(i).get(Calendar.DAY_OF_WEEK)));
		}
		postMessage(896, selectedDate);
		messageHandler.sendEmptyMessageDelayed(897, 200);
	}
	
	/**
	 * Rebuilds itemList from calDataList, keeping rows that match the mode. Published mode keeps
	 * rows whose actual value is not "待公布"; unpublished mode keeps only those rows. Published rows
	 * are reversed against fetch order. With no data it posts 901 and leaves itemList as it was,
	 * and the adapter is notified in both cases.
	 */
	public void refreshList(){
		if (calDataList != null) {
			itemList = new ArrayList<Map<String, Object>>();
			Map<String, Object> map;
			for (int i = 0; i < calDataList.size(); i++) {
				map = new HashMap<String, Object>();
				CalData data = calDataList.get(i);
				if ((showPublished ? !"待公布".equals(data.getCalActual())
						: "待公布".equals(data.getCalActual()))) {
					map.put("Country", data.getCalCountry());
					map.put("Item", data.getCalItem());
					map.put("Importance", data.getCalImportance());
					map.put("LastValue", data.getCalLastValue());
					map.put("Prediction", data.getCalPrediction());
					map.put("Actual", data.getCalActual());
					map.put("Time", data.getCalTime());
					map.put("unixtime", data.getCalUnixTime());
					itemList.add(map);
				}
			}
			if (showPublished)
				Collections.reverse(itemList);
		} else {
			postEmpty(901); // 暂时没有公布信息
		}
		((CalendarAdapter) calListView.getAdapter()).notifyDataSetChanged();
	}

	@Override 
	public void onBackPressed() { 
		// Back is handed to the parent activity rather than finishing this one.
		getParent().onBackPressed();
	}
	
	/**
	 * Toggles showPublished, relabels the button "已发布" or "未发布", and posts 902 to refilter the
	 * loaded data. Offline, only the flag and the label change.
	 */
	public void onClick(View v){
		switch(v.getId()){
			case R.id.btn_choose:
				showPublished = !showPublished;
				( (Button) this.findViewById(R.id.btn_choose)).setText(showPublished ? "已发布":"未发布");
				if (NetworkUtils.isNetworkAvailable(this))
					postEmpty(902);
					break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_calendar);
		//获取当前屏幕的宽度
		initScreenWidth();
		bindViews();
		calListView = (ListView) findViewById(R.id.callistview);
		searchBtn = (Button) findViewById(R.id.searchbtn);
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		countryFlags = new CountryFlagMap();
		searchBtn.setOnClickListener(new SearchClickListener(this));
		
		// initDates needs the content view for the strip buttons. The 896 and 897 messages it
		// posts run after onCreate returns, when searchBtn and markScrollView are set.
		initDates();
		
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorScheme(R.color.primary, R.color.primary, R.color.primary,
				R.color.primary);
		
//		广告位处理
		adButton = (Button) findViewById(R.id.openAD);
		// Mode 4 is Context.MODE_MULTI_PROCESS, so values written by another process are read
		// again.
		prefs = getSharedPreferences("com.fx678.finance.ad", 4);
		adButton.setVisibility(View.GONE);
		adTitle = "";
		// The ad button appears only when the stored key equals "ADVERT_CALENDAR". Its URL and
		// title are then kept in adUrl and adTitle for AdClickListener.
		if ("ADVERT_CALENDAR".equals(prefs.getString("keyADVERT_CALENDAR", "")))
		{
		    adButton.setVisibility(View.VISIBLE);
		    adUrl = prefs.getString("urlADVERT_CALENDAR", "");
		    adTitle = prefs.getString("titleADVERT_CALENDAR", "广告位");
		    adButton.setText(adTitle);
		    adButton.setOnClickListener(new AdClickListener(this));
		}
		
		loginTypeGroup = (RadioGroup) findViewById(R.id.login_type_rg);
		loginTypeGroup.setOnCheckedChangeListener(new ModeCheckListener(this));
		
		
		// The adapter is set before the first load, so refreshList under 902 has a CalendarAdapter
		// to cast.
		setupAdapter();
		
		if (savedInstanceState != null) {
			// A saved date replaces today's before the first load below.
			selectedDate = savedInstanceState.getString("date");
			postMessage(896, selectedDate);
		}
		loadCalendar(selectedDate);
		
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
		// The analytics session pauses and resumes with the activity.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
		// Saves the date so that a recreated activity loads the same day in onCreate.
		savedInstanceState.putString("date", selectedDate);
	}
	@Override
	protected void onStart() {
		super.onStart();
		// The analytics tracker starts and stops with the activity's visible lifetime.
		EasyTracker.getInstance().activityStart(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}
}
