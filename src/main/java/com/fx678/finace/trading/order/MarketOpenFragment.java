/*
 * Drives the market-order screen, which has no price entry or stop-loss and take-profit: the price
 * shown is the current Buy or Sell quote for the chosen product. onCreate seeds product, side,
 * market and account from the arguments, and the spinner and radio listeners write productCode and
 * buySell and post refresh_value to messageHandler. loadPrices fetches and parses quotes into
 * priceList, and buildQuoteRows formats them into quoteRows and then calls updatePrice to copy the
 * matching side's price into price and its label. While resumed, a Timer runs
 * MarketOpenRefreshTask every 4000 ms.
 */
package com.fx678.finace.trading.order;

import android.app.ProgressDialog;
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

public class MarketOpenFragment extends Fragment {
	// 设置Handler的编号，也作为消息的what值
	static final int refresh_value = 902;

	/**
	 * sendMessage posts here; the spinner and radio listeners use it with refresh_value.
	 */
	final Handler messageHandler = new MarketOpenHandler(this);

	/**
	 * Listener classes write these fields directly; onCreate leaves price unset, and updatePrice
	 * fills it from the latest quote.
	 */
	String orderType, productCode, units, price, buySell;
	String marketCode;
	/**
	 * Initial spinner row from the "position" argument; it must parse as an int.
	 */
	private String position;
	/**
	 * Product codes that run parallel to the spinner labels, loaded with the same selectionKey.
	 */
	String[] codes;
	
	String selectionKey, userName, token;
	// 定时器
	private Timer refreshTimer;
	private TimerTask refreshTask;
	/**
	 * Refresh period in milliseconds for the Timer.
	 */
	private final int ERROR_INT = 4000;
	private List<Map<String, Object>> quoteRows;// 界面绑定数据
	private DataFetcher dataLoader;
	private ArrayList<String> codeList;
	private List<PriceData> priceList;

	// Provides visual feedback when views are being fetched
	UiHelper progressHelper;

	ProgressDialog progressDialog;

	// Converts order results into display messages
	ErrorMessages resultParser;

	// **** 以下是界面控件 ****
	private Spinner codeSpinner;
	private Button submitButton, cancelButton, unitsAddButton, unitsCutButton;
	private RadioGroup buySellGroup;

	EditText unitsEdit;
	private TextView priceText;

	/**
	 * Posts an empty message with the given what code to messageHandler.
	 */
	void sendMessage(int what) {
		messageHandler.sendEmptyMessage(what);
	}

	/**
	 * Only lines with a '|' after their first character are parsed, and a null fetch leaves
	 * priceList empty but non-null.
	 */
	void loadPrices(String orderType) {
		// 每次清空原有的数据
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
	 * Submits the market order in the background.
	 */
	final void placeOrder(final String orderType, final String productCode,
			final String units, final String price, final String buySell,
			final String username, final String token) {
		// A new task per order, since an AsyncTask runs only once; the seven arguments are passed
		// positionally, with username and token last.
		MarketOpenOrderTask orderTask = new MarketOpenOrderTask(
				MarketOpenFragment.this);
		// Executes the task
		if (android.os.Build.VERSION.SDK_INT >= 11) {
			// From API 11 the pool executor avoids the serial default of execute; below API 11
			// plain execute is used.
			orderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					orderType, productCode, units, price, buySell, username,
					token);
		} else {
			orderTask.execute(orderType, productCode, units, price,
					buySell, username, token);
		}
	}

	/**
	 * Copies the matching row's Buy price for side "0", or its Sell price for side "1", into both
	 * the label and price, so price tracks the label. For example, Buy "1800.60" with side "0"
	 * sets price to "1800.60". No matching row or an unknown side leaves both as they were.
	 */
	private void updatePrice() {
		if (quoteRows != null) {
			for (Map<String, Object> map : quoteRows) {
				if (productCode.equals(map.get("Code"))) {
					if ("0".equals(buySell)) {
						String buyPrice = (String) map.get("Buy");
						priceText.setText(buyPrice);
						price = buyPrice;
					} else if ("1".equals(buySell)) {
						String sellPrice = (String) map.get("Sell");
						priceText.setText(sellPrice);
						price = sellPrice;
					}
				}
			}
		}
	}
	
	public void buildQuoteRows() {
		// Skips while detached or before loadPrices has created priceList; otherwise rebuilds
		// every row.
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
			// Runs after the rows are built, so price reflects this refresh.
			updatePrice();
		}
	}

	/*
	 * Called when the Fragment is created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The arguments must carry code, username, token, buysell, marketcode, position and
		// selected.
		Bundle bundle = getArguments();
		orderType = "MarketOpen";
		productCode = bundle.getString("code");
		userName = bundle.getString("username");
		token = bundle.getString("token");
		buySell = bundle.getString("buysell");
		marketCode = bundle.getString("marketcode");

		position = bundle.getString("position");
		
		selectionKey = bundle.getString("selected");
	}

	/*
	 * Called to create the Fragment's view.
	 */
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, Bundle savedInstanceState) {

		// Instantiates a helper object that encapsulates actions on views
		progressHelper = new UiHelper();

		progressDialog = new ProgressDialog(getActivity());

		dataLoader = new DataFetcher();
		refreshTimer = new Timer();
		// Replaced in onResume before anything schedules it.
		refreshTask = new MarketOpenRefreshTask(this);

		// Instantiates a new error parser
		resultParser = new ErrorMessages();

		// 加入spinner后的初始数据
		codes = PreferenceUtil.loadKeys(getActivity(),selectionKey);
		// Same selectionKey as codes, so spinner row i shows the label for codes[i].
		ArrayAdapter<String> arrAdapter = new ArrayAdapter<String>(
				getActivity(), android.R.layout.simple_list_item_1,
				PreferenceUtil.loadValues(getActivity(), selectionKey));

		// 载入布局
		View v = inflater.inflate(R.layout.t_marketopen, container, false);

		// 绑定下拉框
		codeSpinner = (Spinner) v.findViewById(R.id.code_sp);
		codeSpinner.setAdapter(arrAdapter);
		codeSpinner.setSelection(Integer.parseInt(position));//设置缺省值
		codeSpinner.setOnItemSelectedListener(new MarketOpenSpinnerListener(this));

		// 按钮组
		buySellGroup = (RadioGroup) v.findViewById(R.id.buysell_rg);
		// 控制初始选中
		if (buySell.equals("0")) {
			// Checked before the listener is attached, so this initial selection posts no refresh;
			// a buysell other than "0" or "1" leaves no side checked.
			buySellGroup.check(R.id.buy_rb);
		} else if (buySell.equals("1")) {
			buySellGroup.check(R.id.sell_rb);
		}
		buySellGroup.setOnCheckedChangeListener(new MarketOpenCheckedListener(this));

		// EditText 手数
		units = "1";
		// units starts at "1" rather than being read from the edit.
		unitsEdit = (EditText) v.findViewById(R.id.units_et);
		unitsEdit.addTextChangedListener(new MarketOpenUnitsWatcher(this));

		// 手数 cut按钮
		unitsCutButton = (Button) v.findViewById(R.id.units_cut_btn);
		unitsCutButton.setOnClickListener(new MarketOpenUnitsCutListener(this));

		// Button 手数 add按钮
		unitsAddButton = (Button) v.findViewById(R.id.units_add_btn);
		unitsAddButton.setOnClickListener(new MarketOpenUnitsAddListener(this));

		// Button 提交
		submitButton = (Button) v.findViewById(R.id.submit);
		submitButton.setOnClickListener(new MarketOpenSubmitListener(this));

		// Button 取消
		cancelButton = (Button) v.findViewById(R.id.cancel);
		cancelButton.setOnClickListener(new MarketOpenCancelListener(this));

		priceText = (TextView) v.findViewById(R.id.price_tv);

		return v;
	}

	/*
	 * Called when the Fragment is no longer resumed.
	 */
	@Override
	public void onPause() {
		// 关闭计时器
		super.onPause();
		// Only the task is cancelled; the Timer remains for onResume.
		refreshTask.cancel();
	}

	/*
	 * Called when the Fragment becomes active; restarts the periodic refresh.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// A cancelled TimerTask cannot be scheduled again, so a new one is made; it runs at once,
		// then every ERROR_INT ms.
		refreshTask = new MarketOpenRefreshTask(this);
		refreshTimer.schedule(refreshTask, 0, ERROR_INT);
	}
}
