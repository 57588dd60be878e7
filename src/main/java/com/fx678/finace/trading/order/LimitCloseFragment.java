/*
 * Lets the user place a limit close order for an existing position. It shows the instrument's buy
 * and sell prices offset by a limit point stored per code, derives stop-loss and take-profit
 * prices from the price field, and submits through LimitCloseOrderTask. onCreate reads the
 * position from the arguments and flips its side. onCreateView binds the views and attaches
 * watchers and listeners that write back into the package-visible fields. loadTradeList fills
 * priceList, buildRows formats it into rowData, and refreshPrices pushes the matching row into the
 * views, while a LimitCloseRefreshTask runs every four seconds between onResume and onPause.
 */
package com.fx678.finace.trading.order;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.trading.model.NumberFormats;
import com.fx678.finace.trading.common.ErrorMessages;
import com.fx678.finace.trading.common.PreferenceUtil;
import com.fx678.finace.trading.common.PriceParser;
import com.fx678.finace.trading.common.TradingClient;
import com.fx678.finace.trading.common.UiHelper;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 指价平仓
 * */
public class LimitCloseFragment extends Fragment {

	ProgressDialog progressDialog;
	UiHelper progressHelper;
	TradingClient tradeApi;
	ErrorMessages resultParser;
	private DataFetcher helper;
	private String marketCode;
	private TextView codeView;
	String code;
	/**
	 * Read from preferences under "limitpoint" plus the code, default "0"; refreshPrices subtracts
	 * it from the sell price and adds it to the buy price.
	 */
	private String limitPoint;
	TextView sellCutView;
	TextView buyAddView;
	/**
	 * Current limit price as text, written by LimitClosePriceWatcher whenever the price field
	 * becomes non-empty and reused by BuySellCheckListener to recompute SL and TP.
	 */
	String price;
	private EditText unitsEt;
	/**
	 * "0" is buy and "1" is sell; after onCreate it holds the opposite of the side passed in the
	 * arguments.
	 */
	String buySell;
	String orderType;
	String units;
	String orderMode;
	String ticketId;
	String slValue;
	String tpValue;
	private RadioGroup buySellGroup;
	EditText slEt;
	private List<Map<String, Object>> rowData;
	TextView slPriceView;
	TextView tpPriceView;
	private EditText priceEt;
	TextView tpEt;
	private Button submitBtn;
	private ArrayList<String> accountLines;
	private Button cancelBtn;
	String username;
	String token;
	private Button unitsCutBtn;
	private Button unitsAddBtn;
	private Button priceCutBtn;
	private Button priceAddBtn;
	private Button slCutBtn;
	private Button slAddBtn;
	private Button tpCutBtn;
	private Button tpAddBtn;
	private Timer timer;
	private TimerTask refreshTask;
	private TextView slAView;
	private TextView slBView;
	private TextView tpAView;
	private TextView tpBView;
	private String position;
	private List<PriceData> priceList;
	private String name;

	/**
	 * Returns the stored text unparsed; every caller runs Double.parseDouble on it, so a
	 * non-numeric stored value throws in the caller.
	 */
	private String getLimitPoint(String code) {
		SharedPreferences prefs = getActivity().getSharedPreferences(
				"ttrade_config", Context.MODE_MULTI_PROCESS);
		return prefs.getString("limitpoint" + code, "0");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		Bundle bundle = getArguments();
		orderType = "LimitClose";
		code = bundle.getString("code");
		username = bundle.getString("username");
		token = bundle.getString("token");
		// SL, TP and price start at "0.00" until the watchers receive input.
		slValue = "0.00";
		tpValue = "0.00";
		price = "0.00";
		name = bundle.getString("name");
		position = bundle.getString("position");
		orderMode = bundle.getString("selected");
		marketCode = bundle.getString("marketcode");
		orderType = "LimitClose";
		code = bundle.getString("code");
		username = bundle.getString("username");
		token = bundle.getString("token");
		buySell = bundle.getString("buysell");
		// Flips the side: a position opened as "0" is closed with "1", and any other value, null
		// included, becomes "0", so buySell is always "0" or "1" from here on.
		buySell = "0".equals(buySell) ? "1"
				: "0";
		name = bundle.getString("name");
		// This overwrites the "selected" argument read above, so orderMode is always "hhdz" when
		// the form is created.
		orderMode = "hhdz";
		units = bundle.getString("units");
		ticketId = bundle.getString("ticketid");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		progressHelper = new UiHelper();
		progressDialog = new ProgressDialog(getActivity());
		tradeApi = new TradingClient(getActivity(), marketCode);

		helper = new DataFetcher();

		timer = new Timer();
		refreshTask = new LimitCloseRefreshTask(this);
		resultParser = new ErrorMessages();
		// Read once here for refreshPrices; updateSlPrice and updateTpPrice read the preference
		// again on every call.
		limitPoint = getLimitPoint(code);

		View view = inflater
				.inflate(R.layout.t_limitclose, container, false);

		slAView = (TextView) view.findViewById(R.id.sla);
		slBView = (TextView) view.findViewById(R.id.slb);

		tpAView = (TextView) view.findViewById(R.id.tpa);
		tpBView = (TextView) view.findViewById(R.id.tpb);

		sellCutView = (TextView) view.findViewById(R.id.sellcut);
		buyAddView = (TextView) view.findViewById(R.id.buyadd);
		// Placeholders until the first refreshPrices writes the offset prices.
		sellCutView.setText("0.00");
		buyAddView.setText("0.00");

		codeView = (TextView) view.findViewById(R.id.code_tv);
		codeView.setText(PreferenceUtil.getPref(getActivity(), marketCode, code));

		buySellGroup = (RadioGroup) view.findViewById(R.id.buysell_rg);

		// The listener is attached only after this initial check, so the starting selection does
		// not run BuySellCheckListener or post message 902.
		if (buySell.equals("0")) {
			buySellGroup.check(R.id.buy_rb);
			showBuyLayout();
		} else if (buySell.equals("1")) {
			buySellGroup.check(R.id.sell_rb);
			showSellLayout();
		}

		buySellGroup.setOnCheckedChangeListener(new BuySellCheckListener(this));

		unitsEt = (EditText) view.findViewById(R.id.units_et);

		unitsEt = (EditText) view.findViewById(R.id.units_et);
		// units arrives as decimal text and a null or non-numeric value throws here;
		// Integer.parseInt then needs unitFormat's output to be a plain integer.
		String unitsNumber = NumberFormats.unitFormat.format(Double
				.parseDouble(units));

		units = ""+Integer.parseInt(unitsNumber);
		unitsEt.setText(units);
		// With no key listener the field cannot be typed into, so its text changes only when code
		// sets it.
		unitsEt.setKeyListener(null);
		unitsEt.addTextChangedListener(new LimitCloseUnitsWatcher(this));

		unitsCutBtn = (Button) view.findViewById(R.id.units_cut_btn);
		unitsAddBtn = (Button) view.findViewById(R.id.units_add_btn);

		priceCutBtn = (Button) view.findViewById(R.id.price_cut_btn);
		priceAddBtn = (Button) view.findViewById(R.id.price_add_btn);

		slPriceView = (TextView) view.findViewById(R.id.price_sl_tv);
		tpPriceView = (TextView) view.findViewById(R.id.price_tp_tv);

		slEt = (EditText) view.findViewById(R.id.sl_et);

		slEt.addTextChangedListener(new SlTextWatcher(this));

		tpEt = (EditText) view.findViewById(R.id.tp_et);
		tpEt.addTextChangedListener(new TpTextWatcher(this));

		slCutBtn = (Button) view.findViewById(R.id.slcut_btn);
		slCutBtn.setOnClickListener(new SlCutListener(this));

		slAddBtn = (Button) view.findViewById(R.id.sladd_btn);
		slAddBtn.setOnClickListener(new SlAddListener(this));

		tpCutBtn = (Button) view.findViewById(R.id.tpcut_btn);
		tpCutBtn.setOnClickListener(new TpCutListener(this));

		tpAddBtn = (Button) view.findViewById(R.id.tpadd_btn);
		tpAddBtn.setOnClickListener(new TpAddListener(this));

		submitBtn = (Button) view.findViewById(R.id.submit);
		submitBtn.setOnClickListener(new LimitCloseSubmitListener(this));

		cancelBtn = (Button) view.findViewById(R.id.cancel);
		cancelBtn.setOnClickListener(new LimitCloseCancelListener(this));

		priceEt = (EditText) view.findViewById(R.id.price_tv);
		// Not typed into either; refreshPrices sets it, and each change fires
		// LimitClosePriceWatcher, which updates price and the SL and TP views.
		priceEt.setKeyListener(null);
		priceEt.addTextChangedListener(new LimitClosePriceWatcher(this));

		return view;
	}

	/**
	 * Send message to Handler
	 * 
	 * @param messageID
	 *            the ID of message
	 */
	void sendMessage(int messageID) {
		// The handler is created as the fragment is constructed, so it already exists whenever
		// this is called.
		handler.sendEmptyMessage(messageID);
	}

	/**
	 * Does nothing while the fragment is detached or before loadTradeList has created priceList;
	 * otherwise it rebuilds rowData from scratch and refreshes the views.
	 */
	public void buildRows() {
		if (getActivity() == null || priceList == null) {
			return;
		}
		rowData = new ArrayList<Map<String, Object>>();

		for (int i = 0; i < priceList.size(); i++) {
			Map<String, Object> item = new HashMap<String, Object>();
			PriceData priceItem = priceList.get(i);

			String decimal = priceItem.getPrice_Decimal();
			DecimalFormat df2 = Const.df2;
			// price_Decimal "0" to "4" picks the formatter with that many decimals; null or any
			// other value keeps df2.
			if (null != decimal) {
				if ("0".equals(decimal)) {
					df2 = Const.df0;
				} else if ("1".equals(decimal)) {
					df2 = Const.df1;
				} else if ("2".equals(decimal)) {
					df2 = Const.df2;
				} else if ("3".equals(decimal)) {
					df2 = Const.df3;
				} else if ("4".equals(decimal)) {
					df2 = Const.df4;
				}
			}

			item.put("Name", priceItem.getPrice_name());
			item.put("Code", priceItem.getPrice_code());
			item.put("QuoteTime", priceItem.getPrice_quotetime());

			item.put("Decimal", decimal);

			// Double.parseDouble throws on a null or non-numeric price, so one bad item stops the
			// whole rebuild.
			item.put("Buy",
					String.valueOf(df2.format(Double.parseDouble(priceItem
							.getPriceTTJbuy()))));
			item.put("Sell",
					String.valueOf(df2.format(Double.parseDouble(priceItem
							.getPriceTTJsell()))));

			item.put("High",
					String.valueOf(df2.format(Double.parseDouble(priceItem
							.getPrice_high()))));
			item.put("Low",
					String.valueOf(df2.format(Double.parseDouble(priceItem
							.getPrice_low()))));

			rowData.add(item);
		}
		// Pushes the freshly built rows into the price views straight away.
		refreshPrices();
	}

	/**
	 * Refresh the displayed prices with the latest rows
	 */
	private void refreshPrices() {
		// rowData is still null until buildRows has run once.
		if (rowData == null) {
			return;
		}
		PreferenceUtil prefHelper = new PreferenceUtil();
		for (Map<String, Object> item : rowData) {
			// Only rows whose Code equals this fragment's code update the views; if several match,
			// the last one wins, and if none match the views keep their previous values.
			if (code.equals(item.get("Code").toString())) {
				String sell = (String) item.get("Sell");
				String buy = (String) item.get("Buy");

				// For example, sell 1.2345 with limit point 0.0005 shows priceFormat of 1.2340,
				// and buy 1.2350 shows priceFormat of 1.2355.
				sellCutView.setText(String.valueOf(NumberFormats.priceFormat
						.format(Double.parseDouble(sell)
								- Double.parseDouble(limitPoint))));
				buyAddView.setText(String.valueOf(NumberFormats.priceFormat
						.format(Double.parseDouble(buy)
								+ Double.parseDouble(limitPoint))));

				// A buy-side close puts the buy price in the price field and a sell-side close the
				// sell price, which in turn recomputes SL and TP through the price watcher.
				if ("0".equals(buySell)) {
					priceEt.setText(buy);
				} else if ("1".equals(buySell)) {
					priceEt.setText(sell);
				}

			}
		}
	}

	final Handler handler = new LimitCloseHandler(this);

	/**
	 * Parameters are passed to the task in exactly this order; LimitCloseOrderTask reads them by index
	 * 0 to 9.
	 */
	final void placeOrder(String username, String code, String orderType,
			String buySell, String units, String token, String orderMode,
			String ticketID, String price, String slValue) {

		LimitCloseOrderTask orderTask = new LimitCloseOrderTask(this);

		// 执行并行处理
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			orderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
					username, code, orderType, buySell, units, token,
					orderMode, ticketID, price, slValue);
		} else {
			orderTask.execute(username, code, orderType, buySell, units,
					token, orderMode, ticketID, price, slValue);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// A cancelled TimerTask cannot be scheduled again, so onResume always creates a new one.
		refreshTask.cancel();
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshTask = new LimitCloseRefreshTask(this);
		// A delay of 0 runs the first refresh at once, then every 4000 ms.
		timer.schedule(refreshTask, 0, 4000);// 4秒刷新一次价格
	}

	/**
	 * The sell side shows the "a" labels for SL and TP and hides the "b" ones; showBuyLayout does
	 * the reverse.
	 */
	final void showSellLayout() {
		slAView.setVisibility(View.VISIBLE);
		slBView.setVisibility(View.GONE);

		tpAView.setVisibility(View.VISIBLE);
		tpBView.setVisibility(View.GONE);
	}

	/**
	 * Empty text resets the view to "0.00". Otherwise buy side gives price plus limit point and
	 * sell side price minus limit point; for example, price 1.2000 with point 0.0010 on the buy
	 * side gives priceFormat of 1.2010.
	 */
	final void updateSlPrice(String str) {

		if ("".equals(str)) {
			slPriceView.setText("0.00");
			return;
		}

		Double limitPointValue = Double.parseDouble(getLimitPoint(code));
		Double price = Double.parseDouble(str);

		if (buySell.equals("0")) {
			slPriceView
					.setText(String.valueOf(NumberFormats.priceFormat
							.format(price + limitPointValue)));
		} else if (buySell.equals("1")) {
			slPriceView
					.setText(String.valueOf(NumberFormats.priceFormat
							.format(price - limitPointValue)));
		}
	}

	final void showBuyLayout() {
		slAView.setVisibility(View.GONE);
		slBView.setVisibility(View.VISIBLE);

		tpAView.setVisibility(View.GONE);
		tpBView.setVisibility(View.VISIBLE);
	}

	/**
	 * The mirror of updateSlPrice: buy side gives price minus limit point and sell side price plus
	 * limit point; for example, price 1.2000 with point 0.0010 on the sell side gives priceFormat
	 * of 1.2010.
	 */
	final void updateTpPrice(String str) {

		if ("".equals(str)) {
			tpPriceView.setText("0.00");
			return;
		}

		Double limitPointValue = Double.parseDouble(getLimitPoint(code));

		Double price = Double.parseDouble(str);

		if (buySell.equals("0")) {
			tpPriceView
					.setText(String.valueOf(NumberFormats.priceFormat
							.format(price - limitPointValue)));
		} else if (buySell.equals("1")) {
			tpPriceView
					.setText(String.valueOf(NumberFormats.priceFormat
							.format(price + limitPointValue)));
		}

	}

	/**
	 * Empties priceList in place, or creates it, then refills it from the fetched lines. market is
	 * passed to the parser, while the client uses the fragment's marketCode; if fetchPrices
	 * returns null, priceList ends up empty.
	 */
	final void loadTradeList(String market) {

		if (priceList != null) {
			priceList.clear();
		} else {
			priceList = new ArrayList<PriceData>();
		}

		TradingClient priceHelper = new TradingClient(getActivity(),
				marketCode);
		accountLines = priceHelper.fetchPrices();

		if (accountLines != null) {
			PriceParser priceParser = new PriceParser();
			for (String line : accountLines) {
				int index = line.indexOf("|");
				// Lines with no "|", or with "|" as the first character, are skipped.
				if (index > 0) {
					PriceData priceItem = priceParser.parsePriceData(
							getActivity(), market, line);
					priceList.add(priceItem);
				}
			}
		}
	}

}
