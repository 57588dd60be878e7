/*
 * Shows one day's trade history as a list that can be narrowed by product code and by buy/sell
 * side. onCreate builds the spinners and the adapter, sets the date to today or to the saved one,
 * and starts loadData. The load task and the picker, spinner and refresh listeners all feed the
 * shared fields date, historyLines, codeFilter and buySellFilter. refreshList parses historyLines
 * into rows that pass both filters and asks the adapter to redraw. Filter changes arrive as
 * message 902 on HistoryHandler, so rebuilds triggered by filters run on the main thread.
 */
package com.fx678.finace.trading.tactivitys;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Spinner;

import com.fx678.finace.trading.model.NumberFormats;
import com.fx678.finace.trading.model.QuoteRecord;
import com.fx678.finace.trading.common.PreferenceUtil;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 成交记录
 */
public class Tab_HistoryA extends ActionBarActivity implements SwipeRefreshLayout.OnRefreshListener {

	private DataFetcher fetcher = new DataFetcher();

	/**
	 * The day being shown, in the form produced by formatDate; it is saved across recreation and
	 * compared by HistoryDateSetListener to skip reloading the same day.
	 */
	String date = "";

	private Calendar calendar;

	/**
	 * Values the date picker opens on; month is zero-based as in Calendar.MONTH.
	 */
	int year, month, day;

	private ListView historyList;

	LayoutInflater inflater;

	/**
	 * Built by refreshList and holding only records that pass both filters; it is rebuilt from
	 * scratch on each call.
	 */
	List<Map<String, Object>> rows;

	// 成交数据原始行
	ArrayList<String> historyLines;

	private ArrayList<QuoteRecord> records;

	SwipeRefreshLayout swipeRefresh;

	String username, marketCode;

	/**
	 * codes has "all" at index 0 so spinner positions index it directly; buySellOptions comes from
	 * a string-array resource.
	 */
	String[] codes, buySellOptions;

	Button searchButton;

	/**
	 * "all", compared ignoring case, turns the product filter off.
	 */
	String codeFilter = "all";

	/**
	 * "2" turns the buy/sell filter off; any other value must equal the record's buy/sell field
	 * exactly.
	 */
	String buySellFilter = "2";

	int grayTextColor = Color.argb(255, 116, 116, 116);

	/**
	 * Queues the code instead of acting at once, so the work runs after the caller returns.
	 */
	void sendMessage(int msgId) {
		handler.sendEmptyMessage(msgId);
	}

	/**
	 * Created while the activity is constructed on the main thread, so its messages are handled
	 * there.
	 */
	final Handler handler = new HistoryHandler(Tab_HistoryA.this);

	/**
	 * Each call starts a new HistoryLoadTask for the given day. From API 11 the task goes on the
	 * shared thread pool, so it runs in parallel instead of waiting behind other tasks on the
	 * serial default executor; older versions use plain execute.
	 */
	void loadData(String date) {
		HistoryLoadTask task = new HistoryLoadTask(Tab_HistoryA.this);
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{date, null, null});
		} else {
			task.execute(new String[]{date, null, null});
		}

	}

	/**
	 * 解析成交数据并按过滤条件刷新列表
	 */
	public void refreshList() {
		// When nothing has been loaded yet, message 901 is queued and the adapter is still told to
		// redraw.
		if (historyLines != null) {
			records = new ArrayList<QuoteRecord>();
			PriceParser parser = new PriceParser();
			for (String line : historyLines) {
				// Only lines with a "|" after the first character are parsed; lines without one,
				// or starting with it, are skipped.
				if (line.indexOf("|") > 0) {
					records.add(parser.parseQuoteRecord(line));
				}
			}
			// Units and prices are parsed as doubles and reformatted, so a non-numeric value
			// throws NumberFormatException out of refreshList.
			rows = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < records.size(); i++) {
				Map<String, Object> map = new HashMap<String, Object>();
				QuoteRecord record = records.get(i);
				String code = record.getCode();
				String buysell = record.getBuySell();
				map.put("id", record.getId());
				map.put("tradeid", record.getTradeId());
				map.put("ticketid", record.getTicketId());
				map.put("ordertype", record.getOrderType());
				map.put("closetime", record.getCloseTime());
				map.put("code", code);
				map.put("buysell", buysell);
				map.put("units", NumberFormats.unitFormat.format(Double.parseDouble(record.getUnits())));
				map.put("openprice", NumberFormats.priceFormat.format(Double.parseDouble(record.getOpenPrice())));
				map.put("closeprice", NumberFormats.priceFormat.format(Double.parseDouble(record.getClosePrice())));
				map.put("profitloss", record.getProfitLoss());
				map.put("commission", record.getCommission());
				map.put("keepprice", NumberFormats.priceFormat.format(Double.parseDouble(record.getKeepPrice())));
				// Code matching ignores case. Example: "all" with "2" keeps every row, while one
				// code with "2" keeps that code's rows on both sides.
				if ("all".equalsIgnoreCase(codeFilter) || codeFilter.equalsIgnoreCase(code)) {
					if ("2".equals(buySellFilter) || buySellFilter.equals(buysell)) {
						rows.add(map);
					}
				}
			}
		} else {
			sendMessage(901);
		}

		// Assumes initViews has already set a HistoryAdapter on the list, or this cast fails.
		HistoryAdapter adapter = (HistoryAdapter) historyList.getAdapter();
		adapter.notifyDataSetChanged();
	}

	/**
	 * The dialog opens on the stored year, month and day.
	 */
	private void showDatePicker() {
		DatePickerDialog dialog = new DatePickerDialog(this, new HistoryDateSetListener(this),
				year, // 传入年份
				month, // 传入月份
				day // 传入天数
		);
		dialog.show();

	}

	/**
	 * month is zero-based: 8 becomes "-09" and 9 becomes "-10"; day 5 becomes "-05" and 12 stays
	 * "-12"; the year is used as is.
	 */
	final String formatDate(int year, int month, int day) {
		String dateStr = "";
		if (month < 9) {
			dateStr = year + "-0" + (month + 1);
		} else {
			dateStr = year + "-" + (month + 1);
		}

		if (day < 10) {
			dateStr += "-0" + day;
		} else {
			dateStr += "-" + day;
		}

		return dateStr;
	}

	/**
	 * Must run before any refreshList call, because refreshList reads the adapter set here;
	 * historyList has to be found first.
	 */
	private void initViews() {
		swipeRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorScheme(R.color.primary, R.color.primary, R.color.primary, R.color.primary);
		HistoryAdapter adapter = new HistoryAdapter(Tab_HistoryA.this);
		historyList.setAdapter(adapter);

	}

	/**
	 * Pull-to-refresh reloads the day already shown.
	 */
	@Override
	public void onRefresh() {
		loadData(date);
	}

	/**
	 * 初始化一个支持 不确定进度的进度框
	 */
	private ProgressDialog progressDialog;
	public void initProgressDialog() {
		progressDialog = new ProgressDialog(this);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage("数据刷新中...");
		progressDialog.setCancelable(true);
	}

	/**
	 * Back is handed to the parent activity that embeds this screen.
	 */
	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}

	/**
	 * After a restore onCreate replaces only date, so year, month and day still hold today and the
	 * picker opens on today.
	 */
	public void initDate() {
		calendar = Calendar.getInstance();
		year = calendar.get(Calendar.YEAR);
		month = calendar.get(Calendar.MONTH);
		day = calendar.get(Calendar.DAY_OF_MONTH);
		date = formatDate(year, month, day);
		searchButton.setText(date);
	}

	private PreferenceUtil preferenceUtil;
	// 拓展选择器
	private Spinner codeSpinner;
	private Spinner buySellSpinner;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_tab_ttrade);
		historyList = (ListView) findViewById(R.id.callistview);
		searchButton = (Button) findViewById(R.id.searchbtn);
		inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		username = getIntent().getStringExtra("username");

		marketCode = getIntent().getStringExtra("marketcode");
		preferenceUtil = new PreferenceUtil();
		// 取得货币对
		// The first entry lets the user pick all products again.
		codes = withAll("all", PreferenceUtil.loadKeys(this, marketCode));

		// 设定买卖选择器的选项
		buySellOptions = getResources().getStringArray(R.array.tab_ttrade_spinner_buysell);
		// The displayed names get the same extra first entry as codes, so a position picks the
		// matching key as long as loadKeys and loadValues return entries in the same order.
		ArrayAdapter<String> codeAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				withAll("全部", PreferenceUtil.loadValues(this, marketCode)));

		codeSpinner = (Spinner) findViewById(R.id.code_sp);
		codeSpinner.setAdapter(codeAdapter);
		codeSpinner.setOnItemSelectedListener(new HistoryCodeSelectListener(Tab_HistoryA.this));

		buySellSpinner = (Spinner) findViewById(R.id.buysell_sp);
		buySellSpinner.setOnItemSelectedListener(new HistoryBuySellSelectListener(Tab_HistoryA.this));

		// initViews sets the adapter before loadData can lead to refreshList, and initDate fills
		// date before the saved value may replace it.
		initViews();
		initProgressDialog();
		initDate();
		if (savedInstanceState != null) {
			date = savedInstanceState.getString("date");
			searchButton.setText(date);
		}
		loadData(date);

	}

	/**
	 * Returns a new array one longer than items with all in front: three items give four entries,
	 * with item i moved to index i+1.
	 */
	private static String[] withAll(String all, String[] items) {
		String[] withAll = new String[items.length + 1];
		withAll[0] = all;
		System.arraycopy(items, 0, withAll, 1, items.length);
		return withAll;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("date", date);
	}

	/**
	 * backbtn hands back to the parent activity; searchbtn opens the date picker.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			getParent().onBackPressed();
			break;
		case R.id.searchbtn:
			showDatePicker();
			break;
		}
	}

	/**
	 * Analytics start and stop are paired with the activity's visible lifetime.
	 */
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}

	protected void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}
}
