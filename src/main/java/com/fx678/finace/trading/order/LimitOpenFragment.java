/*
 * Drives the limit-order entry screen: it reads product, side, market and account from the
 * fragment arguments, builds the form, and wires each control to a small listener class that
 * writes straight into this fragment's package-private fields. Quotes pass from
 * TradingClient.fetchPrices through loadPrices into priceList, and buildQuoteRows formats them
 * into quoteRows and refreshes the buy/sell reference labels. While the fragment is resumed, a
 * Timer runs a LimitOpenRefreshTask every 4000 ms. Stop-loss and take-profit prices derive from
 * the entered price, the side and two per-product values in the ttrade_config preferences.
 * placeOrder hands the form to LimitOpenOrderTask, which shows a progress dialog, sends the order
 * off the UI thread, toasts the translated result and, on "PlaceOrder ok.", broadcasts and
 * finishes the activity.
 */
package com.fx678.finace.trading.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.trading.model.NumberFormats;
import com.fx678.finace.trading.common.ErrorMessages;
import com.fx678.finace.trading.common.PreferenceUtil;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.trading.common.UiHelper;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class LimitOpenFragment extends Fragment  {
	// 设置Handler的编号，也作为消息的what值
	static final int overdue_value = 900;
	/**
	 * The radio and spinner listeners post refresh_value; LimitOpenOrderTask posts overdue_value
	 * (900) when sending the order throws.
	 */
	static final int refresh_value = 902;

	/**
	 * sendMessage posts here, including from the order task's background thread.
	 */
	final Handler messageHandler=new LimitOpenHandler(this);

	/**
	 * Form state that the listener classes write directly; buySell holds "0" for buy and "1" for
	 * sell, and onCreate starts price, slAmount and tpAmount at "0.00".
	 */
	String orderType, productCode, units, price, buySell, slAmount, tpAmount, selectionKey,token, userName;
	/**
	 * Per-product limit distance kept as a string; reloaded when the spinner changes product and
	 * added to or subtracted from quotes in updateBuySellPrices.
	 */
	String limitPoint;
	String marketCode;
	/**
	 * Initial spinner row from the "position" argument; it must parse as an int.
	 */
	private String spinnerPosition;
	/**
	 * Loaded with the same selectionKey as the spinner labels, so one spinner position indexes
	 * both.
	 */
	String[] codes;
	
	// 定时器
	private Timer refreshTimer;
	private TimerTask refreshTask;
	/**
	 * Refresh period in milliseconds, passed to Timer.schedule in onResume.
	 */
	private final int ERROR_INT = 4000;
	/**
	 * Rows keyed by Name, Code, QuoteTime, Decimal, Buy, Sell, High and Low; null until
	 * buildQuoteRows first runs.
	 */
	private List<Map<String, Object>> quoteRows;// 界面绑定数据
	private DataFetcher dataLoader;
	private ArrayList<String> codeList;
	/**
	 * Reused and cleared by loadPrices rather than replaced.
	 */
	private List<PriceData> priceList;

	// Provides visual feedback when views are being fetched
	UiHelper progressHelper;

	/**
	 * LimitOpenOrderTask shows this dialog before sending and dismisses it when the result
	 * arrives.
	 */
	ProgressDialog progressDialog;

	// Converts order results into display messages
	ErrorMessages resultParser;

	// **** 以下是界面控件 ****
	private Spinner codeSpinner;
	private Button submitButton, cancelButton,unitsAddButton, unitsCutButton;
	private RadioGroup buySellGroup;
	private Button priceCutButton, priceAddButton, slCutButton, slAddButton,tpCutButton, tpAddButton;
	EditText unitsEdit, priceEdit, slEdit;
	TextView tpPriceText, slPriceText, sellCutText, buyAddText, tpEdit;
	private TextView slLabelA, slLabelB,tpLabelA, tpLabelB;

	/**
	 * Reads key "limitpoint"+code from ttrade_config; a missing key yields "0", which parses to a
	 * zero distance.
	 */
	String getLimitPoint(String productCode_String){
		SharedPreferences priceconfig =getActivity().getSharedPreferences("ttrade_config", Context.MODE_MULTI_PROCESS);
		return priceconfig.getString("limitpoint"+productCode_String,"0");
	}
	

	/**
	 * LimitOpenOrderTask calls this from doInBackground, so the method itself only posts a what
	 * code and touches no views.
	 */
	void sendMessage(int what){
		messageHandler.sendEmptyMessage(what);
    }

	/**
	 * Submits the limit order in the background.
	 */
	final void placeOrder(String orderType, String productCode,
			String units, String price, String buySell, String limitPoint,
			String spinnerPosition){
		// A new task per order, since an AsyncTask instance can run only once.
		LimitOpenOrderTask orderTask = new LimitOpenOrderTask(LimitOpenFragment.this);
		// Executes the task
		if(android.os.Build.VERSION.SDK_INT >= 11){
			// The nine arguments must keep this order, since LimitOpenOrderTask passes them by
			// position. slAmount and tpAmount come from fields, not from parameters.
			orderTask.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR,
					orderType, productCode,
					units,price,buySell,slAmount,tpAmount,
					limitPoint,
					spinnerPosition);
		}else{
			// Below API 11 executeOnExecutor and THREAD_POOL_EXECUTOR don't exist, so plain
			// execute is used; from API 11 execute would queue on the serial executor, which the
			// branch above avoids.
			orderTask.execute(
					orderType, productCode,
					units,price,buySell,slAmount,tpAmount,
					limitPoint, 
					spinnerPosition);
		}
	}
	// 取波动点差
	private String getBuySellAdjust(String productCode_String) {
		// Same preference file as getLimitPoint, key "buyselldc"+code, default "0".
		SharedPreferences priceconfig = getActivity().getSharedPreferences(
				"ttrade_config", Context.MODE_MULTI_PROCESS);
		return priceconfig.getString("buyselldc"+productCode_String, "0");
	}

	/**
	 * Buy shows the A labels for stop-loss and take-profit and showSellPanel shows the B labels,
	 * so one label of each pair is visible.
	 */
	final void showBuyPanel() {
		slLabelA.setVisibility(View.VISIBLE);
		slLabelB.setVisibility(View.GONE);

		tpLabelA.setVisibility(View.VISIBLE);
		tpLabelB.setVisibility(View.GONE);
	}

	final void showSellPanel() {
		slLabelA.setVisibility(View.GONE);
		slLabelB.setVisibility(View.VISIBLE);

		tpLabelA.setVisibility(View.GONE);
		tpLabelB.setVisibility(View.VISIBLE);
	}

	// 更新止损,可以根据点差来计算.买入止损=现价减点差减限价间距
	final void updateSlAmount(String price_String) {
		// An empty price shows "0.00". Both preference values are read fresh for productCode on
		// each call. Example: price 1800.50, adjust 0.30, limit 1.00 gives 1799.20 for buy and
		// 1801.80 for sell before priceFormat. A side other than "0" or "1" leaves the text
		// unchanged.
		if ("".equals(price_String)) {
			slPriceText.setText("0.00");
		} else {
			Double buysell = Double.parseDouble(getBuySellAdjust(productCode));
			Double limit = Double.parseDouble(getLimitPoint(productCode));
			Double prices = Double.parseDouble(price_String);

			if (buySell.equals("0")) {
				slPriceText.setText(String.valueOf(NumberFormats.priceFormat
						.format(prices - buysell - limit)));
			} else if (buySell.equals("1")) {
				slPriceText.setText(String.valueOf(NumberFormats.priceFormat
						.format(prices + buysell + limit)));
			}
		}
	}

	/**
	 * Sets the reference labels from each row whose Code matches productCode: Sell 1800.20, Buy
	 * 1800.60 and limitPoint 0.50 give 1799.70 and 1801.10. With duplicate codes the last row
	 * wins; with no match the labels keep their previous text.
	 */
	private void updateBuySellPrices() {
		if (quoteRows != null) {
			for (Map<String, Object> map : quoteRows) {
				if (productCode.equals(map.get("Code"))) {
					String sell = (String) map.get("Sell");
					String buy = (String) map.get("Buy");
					sellCutText.setText(String.valueOf(NumberFormats.priceFormat
							.format(Double.parseDouble(sell)- Double.parseDouble(limitPoint))));
					buyAddText.setText(String.valueOf(NumberFormats.priceFormat
							.format(Double.parseDouble(buy)+ Double.parseDouble(limitPoint))));
				}
			}
		}
	}

	// 止盈按钮的更新,可控价+/-点差
	final void updateTpAmount(String price_String) {
		// Mirrors the stop-loss: buy = price + limit − adjust, sell = price − limit + adjust. With
		// 1800.50, limit 1.00 and adjust 0.30 that is 1801.20 and 1799.80. An empty price shows
		// "0.00".
		if ("".equals(price_String)) {
			tpPriceText.setText("0.00");
		} else {
			Double buysell = Double.parseDouble(getBuySellAdjust(productCode));
			Double limit = Double.parseDouble(getLimitPoint(productCode));
			Double prices = Double.parseDouble(price_String);

			if (buySell.equals("0")) {
				tpPriceText.setText(String.valueOf(NumberFormats.priceFormat
						.format(prices + limit - buysell)));
			} else if (buySell.equals("1")) {
				tpPriceText.setText(String.valueOf(NumberFormats.priceFormat
						.format(prices - limit + buysell)));
			}
		}
	}

	/**
	 * Only lines with a '|' after their first character are parsed; a line starting with '|' or
	 * lacking one is skipped, and a null fetch leaves priceList empty but non-null.
	 */
	final void loadPrices(String orderType) {
		if (priceList != null) {
			priceList.clear();
		} else {
			priceList = new ArrayList<PriceData>();
		}
		TradingClient client = new TradingClient(getActivity(), marketCode);
		codeList = client.fetchPrices();
		if (codeList != null) {
			PriceParser parser = new PriceParser();
			for (String str : codeList) {
				if (str.indexOf("|") > 0) {
					priceList.add(parser.parsePriceData(getActivity(),
							orderType, str));
				}
			}
		}
	}

	/**
	 * Does nothing while detached or before loadPrices has created priceList; otherwise rebuilds
	 * quoteRows from scratch on every call.
	 */
	public void buildQuoteRows() {
		if ((getActivity() != null) && (priceList != null)) {
			quoteRows = new ArrayList<Map<String, Object>>();

			for (int i = 0; i < priceList.size(); i++) {
				HashMap<String, Object> item = new HashMap<String, Object>();
				PriceData data = priceList.get(i);
				String price_Decimal = data.getPrice_Decimal();
				DecimalFormat s = Const.df2;

				// Price_Decimal "0" to "4" selects Const.df0 to Const.df4; null or any other value
				// keeps Const.df2.
				if (price_Decimal != null) {
					if ("0".equals(price_Decimal)) {
						s = Const.df0;
					} else if ("1".equals(price_Decimal)) {
						s = Const.df1;
					} else if ("2".equals(price_Decimal)) {
						s = Const.df2;
					} else if ("3".equals(price_Decimal)) {
						s = Const.df3;
					} else if ("4".equals(price_Decimal)) {
						s = Const.df4;
					}
				}

				item.put("Name", data.getPrice_name());
				item.put("Code", data.getPrice_code());
				item.put("QuoteTime", data.getPrice_quotetime());
				item.put("Decimal", price_Decimal);

				// Prices are stored as formatted strings, so updateBuySellPrices parses them back
				// with Double.parseDouble.
				item.put("Buy",
						String.valueOf(s.format(Double.parseDouble(data
								.getPriceTTJbuy()))));
				item.put("Sell",
						String.valueOf(s.format(Double.parseDouble(data
								.getPriceTTJsell()))));
				item.put("High",
						String.valueOf(s.format(Double.parseDouble(data
								.getPrice_high()))));
				item.put("Low",
						String.valueOf(s.format(Double.parseDouble(data
								.getPrice_low()))));

				quoteRows.add(item);
			}
			// Called last, so the labels read the rows just built.
			updateBuySellPrices();
		}
	}

	/*
	 * Called when the Fragment is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All starting state comes from the arguments bundle: code, username, token, buysell,
		// marketcode, position and selected.
		Bundle bundle = getArguments();
		orderType = "LimitOpen";
		productCode = bundle.getString("code");
		userName = bundle.getString("username");
		token = bundle.getString("token");
		buySell = bundle.getString("buysell");
		marketCode = bundle.getString("marketcode");
		// Start values until the user enters them; placeOrder sends the slAmount and tpAmount
		// fields as they stand.
		slAmount = "0.00";
		tpAmount = "0.00";
		price = "0.00";

		spinnerPosition = bundle.getString("position");
		selectionKey = bundle.getString("selected");
	}

	/*
	 * Called to create the Fragment's view.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		// 加入spinner后的初始数据
		codes = PreferenceUtil.loadKeys(getActivity(),selectionKey);
		// Keys and labels share selectionKey, so spinner row i shows the label for codes[i].
		ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_list_item_1,
				PreferenceUtil.loadValues(getActivity(), selectionKey));

		// Instantiates a helper object that encapsulates actions on views
		progressHelper = new UiHelper();

		progressDialog = new ProgressDialog(getActivity());

		// Instantiates a new error parser
		resultParser = new ErrorMessages();

		// Relies on onCreate having set productCode.
		limitPoint = getLimitPoint(productCode);

		// 载入布局
		View v = inflater.inflate(R.layout.t_limitopen, container, false);
		slLabelA = (TextView) v.findViewById(R.id.sla);
		slLabelB = (TextView) v.findViewById(R.id.slb);

		tpLabelA = (TextView) v.findViewById(R.id.tpa);
		tpLabelB = (TextView) v.findViewById(R.id.tpb);

		sellCutText = (TextView) v.findViewById(R.id.sellcut);
		buyAddText = (TextView) v.findViewById(R.id.buyadd);
		// Placeholders until the first quote rows fill these labels.
		sellCutText.setText("0.00");
		buyAddText.setText("0.00");

		// 绑定下拉框
		codeSpinner = (Spinner) v.findViewById(R.id.code_sp);
		codeSpinner.setAdapter(arrAdapter);
		codeSpinner.setSelection(Integer.parseInt(spinnerPosition));
		codeSpinner
				.setOnItemSelectedListener(new LimitOpenSpinnerListener(this));

		// 按钮组
		buySellGroup = (RadioGroup) v.findViewById(R.id.buysell_rg);
		// 控制初始选中
		if (buySell.equals("0")) {
			// check() runs before the listener is attached, so this initial selection doesn't
			// reach LimitOpenCheckedListener, and the matching panel is shown by hand. A buysell
			// other than "0" or "1" leaves no side checked.
			buySellGroup.check(R.id.buy_rb);
			showBuyPanel();
		} else if (buySell.equals("1")) {
			buySellGroup.check(R.id.sell_rb);
			showSellPanel();
		}
		buySellGroup
				.setOnCheckedChangeListener(new LimitOpenCheckedListener(this));

		// EditText 手数
		units = "1";
		// units is set to "1" here, not read from the edit.
		unitsEdit = (EditText) v.findViewById(R.id.units_et);
		unitsEdit.addTextChangedListener(new LimitOpenUnitsWatcher(this));

		// 手数 cut按钮
		unitsCutButton = (Button) v.findViewById(R.id.units_cut_btn);
		unitsCutButton.setOnClickListener(new LimitOpenUnitsCutListener(this));

		// Button 手数 add按钮
		unitsAddButton = (Button) v.findViewById(R.id.units_add_btn);
		unitsAddButton.setOnClickListener(new LimitOpenUnitsAddListener(this));

		// 挂单价格 cut按钮
		priceCutButton = (Button) v.findViewById(R.id.price_cut_btn);
		priceCutButton.setOnClickListener(new LimitOpenPriceCutListener(this));

		// 挂单价格 add按钮
		priceAddButton = (Button) v.findViewById(R.id.price_add_btn);
		priceAddButton.setOnClickListener(new LimitOpenPriceAddListener(this));

		// 止损 Text
		slPriceText = (TextView) v.findViewById(R.id.price_sl_tv);

		// 止盈 Text
		tpPriceText = (TextView) v.findViewById(R.id.price_tp_tv);

		// EditText 止损
		slEdit = (EditText) v.findViewById(R.id.sl_et);
		slEdit.addTextChangedListener(new SlTextWatcher(this));
		
		// EditText 止盈
		tpEdit = (EditText) v.findViewById(R.id.tp_et);
		tpEdit.addTextChangedListener(new TpTextWatcher(this));
		
		// 止损 cut按钮
		slCutButton = (Button) v.findViewById(R.id.slcut_btn);
		slCutButton.setOnClickListener(new SlCutListener(this));

		// 止损 add按钮
		slAddButton = (Button) v.findViewById(R.id.sladd_btn);
		slAddButton.setOnClickListener(new SlAddListener(this));

		// 止盈 cut按钮
		tpCutButton = (Button) v.findViewById(R.id.tpcut_btn);
		tpCutButton.setOnClickListener(new TpCutListener(this));

		// 止盈 add按钮
		tpAddButton = (Button) v.findViewById(R.id.tpadd_btn);
		tpAddButton.setOnClickListener(new TpAddListener(this));

		// Button 提交
		submitButton = (Button) v.findViewById(R.id.submit);
		submitButton.setOnClickListener(new LimitOpenSubmitListener(this));

		// Button 取消
		cancelButton = (Button) v.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new LimitOpenCancelListener(this));

		// Wired after the sl/tp text views are bound, because its watcher updates price and
		// recomputes both of them.
		priceEdit = (EditText) v.findViewById(R.id.price_tv);
		priceEdit.addTextChangedListener(new LimitOpenPriceWatcher(this));

		dataLoader = new DataFetcher();
		// The Timer lives as long as the view; onResume schedules a fresh task on it each time.
		refreshTimer = new Timer();
		refreshTask = new LimitOpenRefreshTask(this);

		return v;
	}

	/*
	 * Called when the Fragment is no longer resumed.
	 */
	@Override
	public void onPause() {
		// 关闭计时器
		super.onPause();
		// Cancels only the task; the Timer stays for onResume to reuse.
		refreshTask.cancel();
	}

	/*
	 * Called when the Fragment becomes active; restarts the periodic refresh.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// A cancelled TimerTask cannot be scheduled again, so each resume makes a new one; delay 0
		// refreshes at once, then every ERROR_INT ms.
		refreshTask = new LimitOpenRefreshTask(this);
		refreshTimer.schedule(refreshTask, 0, ERROR_INT);
	}
}
