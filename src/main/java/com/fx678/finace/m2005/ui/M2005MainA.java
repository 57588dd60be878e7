/*
 * Drives the binary-order trading screen. onCreate builds a fixed list of five products, sets up
 * the investment box and product spinner, and starts background tasks for orders and prices. While
 * the screen is resumed, a quote service reports through the handler, and applyPriceUpdates and
 * updateLastPrice copy prices into the shared product list, guarded by synchronized blocks on the
 * activity. Pressing up or down checks the expiry slot and amount, builds a BinaryPositionInfo
 * from the selected product and on-screen values, and submits it on an OrderTask.
 */
package com.fx678.finace.m2005.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.data.Const;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.m2005.api.ApiClient;
import com.fx678.finace.m2005.data.BinaryData;
import com.fx678.finace.m2005.data.BinaryPositionInfo;
import com.fx678.finace.quote.QuoteService;
import com.fx678.finace.util.AppUtil;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.MarketDataFetcher;
import com.fx678.finace.util.NetworkUtils;
import com.fx678.finace.util.TimeUtils;
import com.yuanyoudashi.finace.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class M2005MainA extends ActionBarActivity implements ResultListener, OnLastPriceListener {

	EditText investmentInput;
	TextView rateView, potentialPayoutView, nowValueView;
	ProgressBar progressBar;
	/**
	 * Starts at "10000". validateInvestment caps amounts at it and fails on empty, and it is
	 * passed to the personal-center screen.
	 */
	String balance = "10000";

	Spinner spinnerCodename, spinnerExpiry;
	ArrayAdapter<CharSequence> expiryAdapter;
	/**
	 * Parallel to expiryTimes: entry i is the HH:mm label for expiryTimes[i].
	 */
	String[] expiryLabels;
	long[] expiryTimes;
	/**
	 * Index into expiryTimes read by isExpiryValid and placeOrder; it must stay below the array's
	 * length.
	 */
	int expiryIndex;
	ApiClient timeHelper = null;
	QuoteService priceFeed;
	ArrayList<BinaryData> binaryOrders;
	/**
	 * Starts at 0, so until it is set, the potential payout equals the investment.
	 */
	float payoutRate = 0F;
	int selectedOrder = 0;
	int direction = 0;
	private DecimalFormat payoutFormat;
	DecimalFormat priceFormat;
	int status;
	List<PriceData> prices;
	/**
	 * Pipe-separated codes given to the QuoteService in onResume; these are the same five codes
	 * loadProducts creates.
	 */
	String symbols = "XAU|XAG|EURUSD|AUDUSD|USDJPY";
	private DataFetcher priceListener = new DataFetcher();
	/**
	 * Result of the most recent validateInvestment call; placeOrder reads it immediately after
	 * validating.
	 */
	boolean inputValid = false;

	long startTime;
	long endTime;

	FragmentTransaction fragmentTransaction;
	Handler handler = new MainHandler(this);
	/**
	 * Indexed 0 to 4; onCreate takes entry 2 for the potential-payout text.
	 */
	DecimalFormat[] decimalFormats = new DecimalFormat[]{
			Const.df0, Const.df1, Const.df2, Const.df3, Const.df4
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2005_main);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		timeHelper = new ApiClient(this);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		investmentInput = (EditText) findViewById(R.id.m2005_main_et_investment);
		rateView = (TextView) findViewById(R.id.m2005_main_tv_rate);
		potentialPayoutView = (TextView) findViewById(R.id.m2005_main_tv_potential_output);
		spinnerCodename = (Spinner) findViewById(R.id.m2005_main_spinner_codename);
		spinnerExpiry = (Spinner) findViewById(R.id.m2005_main_spinner_expirytime);
		nowValueView = (TextView) findViewById(R.id.m2005_nowvalue);
		payoutFormat = decimalFormats[2];

		selectedOrder = 0;
		setupInvestmentInput();
		// Products are built before the spinner listener and the background tasks start, so
		// binaryOrders already exists when they use it.
		loadProducts();
		setupCodenameSpinner();
		loadOrders();
		loadLatestPrices();
	}

	/**
	 * Passes the product at position (code, name, decimals, and market code under key "selected")
	 * to a new LineTimeFragment, which replaces the timeline container; position must be a valid
	 * binaryOrders index.
	 */
	void showDetailFragment(int position) {

		LineTimeFragment lineTimeFragment = new LineTimeFragment();
		Bundle args = new Bundle();
		args.putString("code", binaryOrders.get(position).getCode());
		args.putString("name", binaryOrders.get(position).getName());
		args.putString("decimal", binaryOrders.get(position).getDecimals());
		args.putString("selected", binaryOrders.get(position).getMarketCode());
		lineTimeFragment.setArguments(args);

		fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.replace(R.id.m2005_timeline_fragment, lineTimeFragment);
		fragmentTransaction.commit();

	}

	/**
	 * The default of 25 is the minimum validateInvestment accepts; the cursor stays hidden until
	 * the click listener handles a tap.
	 */
	public void setupInvestmentInput() {
		investmentInput.setText("25");
		investmentInput.setCursorVisible(false);
		investmentInput.addTextChangedListener(new AmountWatcher(this));
		investmentInput.setOnClickListener(new InputClickListener(this));
	}

	private void loadOrders() {
		RefreshTask task = new RefreshTask(M2005MainA.this);
		// From API 11, execute() runs tasks one at a time, so the thread pool is used to avoid
		// queuing behind other AsyncTasks.
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	public synchronized void loadLatestPrices() {
		BalanceTask task = new BalanceTask(M2005MainA.this);
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}


	/**
	 * Builds the request URL by percent-encoding each '|', substituting the adjusted time, and
	 * replacing the key with an MD5 over a fixed prefix, the time's tail and two constants. The
	 * fetched list then replaces prices as a whole.
	 */
	final void fetchPriceList() {
		String ts = TimeUtils.getAdjustedUnixTime(this);
		String url = "http://quotes.example//custom.php?excode=custom&code=WGJS|XAU,WGJS|XAG,WH|EURUSD,WH|AUDUSD,WH|USDJPY&time=PA_TIME&token=YOUR_API_TOKEN&key=PA_KEY"
				.replace("|", "%7C")
				.replaceFirst("PA_TIME", ts)
				.replaceFirst("PA_KEY", Md5Util.md5("custom" + TimeUtils.extractTail(ts) + "YOUR_API_TOKEN" + "YOUR_MARKET_SALT"));
		MarketDataFetcher fetcher = new MarketDataFetcher();
		prices = fetcher.fetchPriceList(url);
	}

	/**
	 * Synchronized and replaces the whole list, so readers that lock the activity never see it
	 * half-built. Each product's payoutRate fraction and payout text must agree, and lastPrice
	 * stays empty until prices arrive.
	 */
	public synchronized void loadProducts() {
		binaryOrders = new ArrayList<>();
		BinaryData data = new BinaryData();
		data.setCode("XAU");
		data.setName("现货黄金");
		data.setMarketCode("WGJS");
		data.setCategoryName("贵金属");
		data.setPayoutRate(0.77f);
		data.setPayout("77%");
		data.setDecimals("2");
		data.setLastPrice("");
		binaryOrders.add(data);

		data = new BinaryData();
		data.setCode("XAG");
		data.setName("现货白银");
		data.setMarketCode("WGJS");
		data.setCategoryName("贵金属");
		data.setPayoutRate(0.77f);
		data.setPayout("77%");
		data.setDecimals("2");
		data.setLastPrice("");
		binaryOrders.add(data);

		data = new BinaryData();
		data.setCode("EURUSD");
		data.setName("欧元美元");
		data.setMarketCode("WH");
		data.setCategoryName("货币");
		data.setPayoutRate(0.8f);
		data.setPayout("80%");
		data.setDecimals("4");
		data.setLastPrice("");
		binaryOrders.add(data);

		data = new BinaryData();
		data.setCode("AUDUSD");
		data.setName("澳元美元");
		data.setMarketCode("WH");
		data.setCategoryName("货币");
		data.setPayoutRate(0.78f);
		data.setPayout("78%");
		data.setDecimals("4");
		data.setLastPrice("");
		binaryOrders.add(data);

		data = new BinaryData();
		data.setCode("USDJPY");
		data.setName("美元日元");
		data.setMarketCode("WH");
		data.setCategoryName("货币");
		data.setPayoutRate(0.77f);
		data.setPayout("77%");
		data.setDecimals("2");
		data.setLastPrice("");
		binaryOrders.add(data);


	}

	public void setupCodenameSpinner() {


		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this, R.array.m2005_main_codename,
				android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerCodename.setAdapter(adapter);
		spinnerCodename.setSelection(0);
		spinnerCodename.setOnItemSelectedListener(new PeriodSelectListener(this));
	}

	/**
	 * An empty box resets to 25 without validating. Otherwise the step is added and the result
	 * validated, so 25 - 5 = 20 is clamped back to 25 with a toast. Integer.parseInt throws on
	 * non-integer text.
	 */
	public void adjustInvestment(int amount) {

		if (investmentInput.getText().toString().equals("")) {
			investmentInput.setText("25");
		} else {
			int value = Integer.parseInt(investmentInput.getText().toString()) + amount;
			investmentInput.setText("" + value);
			validateInvestment();
		}

	}

	/**
	 * Linear scan that updates every product whose code equals the price code; an unmatched code
	 * changes nothing.
	 */
	public void updateLastPrice(PriceData priceData) {
		if (binaryOrders != null && binaryOrders.size() > 0) {
			for (int i = 0; i < binaryOrders.size(); i++) {
				if (priceData.getPrice_code().equals(binaryOrders.get(i).getCode())) {
					binaryOrders.get(i).setLastPrice(priceData.getPrice_last());
				}
			}
		}
	}

	public void submitOrder(BinaryPositionInfo data) {
		OrderTask task = new OrderTask(M2005MainA.this);
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, data);
		} else {
			task.execute(data);
		}
	}

	/**
	 * Hands the text to the handler under code 4, so callers can report results without touching
	 * views directly.
	 */
	@Override
	public void postMessage(String s) {
		Message message = new Message();
		message.obj = s;
		message.what = 4;
		handler.sendMessage(message);

	}

	/**
	 * The dialog can only be closed with its button; any exception while building or showing it is
	 * swallowed.
	 */
	public void showError(String msg) {
		try {
			new AlertDialog.Builder(this)
					.setCancelable(false)
					.setMessage(msg)
					.setPositiveButton(
							"确认", new ConfirmClickListener(this)).create().show();
		} catch (Exception e) {
		}

	}

	@Override
	public void onSuccess() {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onFailure() {
		progressBar.setVisibility(View.GONE);
	}

	/**
	 * Rebuilds the expiry choices from the adjusted current time, using the quarter-hour value as
	 * the first slot and the hour value as the last.
	 */
	public void setupExpirySpinner() {

		String ts = TimeUtils.getAdjustedUnixTime(this);

		startTime = timeHelper.computeQuarterExpiry(ts);
		endTime = timeHelper.computeHourExpiry(ts);

		// one expiry slot every 15 minutes between start and end
		List<Long> times = new ArrayList<Long>();
		// Both ends are included: a start of 10:15 and an end of 11:00 give 10:15, 10:30, 10:45
		// and 11:00, four slots 900 s apart.
		for (long i = startTime; i <= endTime; i += 15 * 60) {
			times.add(i);
		}

		int len = times.size();
		expiryTimes = new long[len];
		expiryLabels = new String[len];
		for (int i = 0; i < len; i++) {
			expiryTimes[i] = times.get(i);
			expiryLabels[i] = timeHelper.formatTimestamp(String.valueOf(expiryTimes[i]), "HH:mm");
		}

		expiryAdapter = new ArrayAdapter<CharSequence>(this, android.R.layout.simple_spinner_item, expiryLabels);
		expiryAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerExpiry.setAdapter(expiryAdapter);
		spinnerExpiry.setSelection(0);
		spinnerExpiry.setOnItemSelectedListener(new ColorSelectListener(this));
	}

	public boolean isExpiryValid() {
		long currentTs = Long.parseLong(TimeUtils.getAdjustedUnixTime(this));
		// An order is allowed only if more than 300 s remain: with a slot at 10:30 and the time at
		// 10:25:00 exactly, the difference is 300 and the check fails.
		return (expiryTimes[expiryIndex] - currentTs) > 5 * 60;

	}

	/**
	 * Checks run in order: minimum 25, then balance, then the 1500 cap. With the 10000 balance,
	 * 2000 is clamped to 1500. A clamped value is written back but inputValid stays false, so the
	 * user must press again.
	 */
	public void validateInvestment() {
		if (investmentInput.getText().toString().equals("") || balance.equals("")) {
			inputValid = false;
			return;
		}

		int amount = Integer.parseInt(investmentInput.getText().toString());

		if (amount < 25) {
			investmentInput.setText("25");
			Toast.makeText(M2005MainA.this, "投资金额不能少于25美金！", Toast.LENGTH_LONG).show();
			inputValid = false;
		} else if (amount > Float.parseFloat(balance)) {
			investmentInput.setText(balance);
			Toast.makeText(M2005MainA.this, "投资金额不能超过您的余额！", Toast.LENGTH_LONG).show();
			inputValid = false;
		} else if (amount > 1500) {
			investmentInput.setText("1500");
			Toast.makeText(M2005MainA.this, "投资金额不能超过1500$！", Toast.LENGTH_LONG).show();
			inputValid = false;
		} else {
			updatePotentialPayout();
			inputValid = true;
		}
	}

	public void updatePotentialPayout() {
		float amount = 0;
		if (!investmentInput.getText().toString().equals("")) {
			amount = Float.parseFloat(investmentInput.getText().toString());
		}
		// Computed as amount × (1 + rate): 100 at 0.8 gives 180, shown with "$" in front.
		float potential = amount + payoutRate * amount;
		potentialPayoutView.setText("$" + payoutFormat.format(potential));
		// Text longer than 8 characters, "$" included, drops the font from 25 to 20 so large
		// payouts fit.
		if (potentialPayoutView.getText().toString().length() > 8) {
			potentialPayoutView.setTextSize(20F);
		} else {
			potentialPayoutView.setTextSize(25F);
		}
	}

	/**
	 * For each fetched price, copies decimals and last price into matching products while holding
	 * the activity lock; a null or empty list sends message 1 to the handler instead.
	 */
	public void applyPriceUpdates() {
		if (prices != null && prices.size() > 0) {
			PriceData priceData;
			synchronized (M2005MainA.this) {
				for (int i = 0; i < prices.size(); i++) {
					priceData = prices.get(i);

					for (int j = 0; j < binaryOrders.size(); j++) {
						if (priceData.getPrice_code().equals(binaryOrders.get(j).getCode())) {
							binaryOrders.get(j).setDecimals(priceData.getPrice_Decimal());
							binaryOrders.get(j).setLastPrice(priceData.getPrice_last());
						}
					}
				}
			}

		} else {
			handler.sendEmptyMessage(1);
		}
	}

	public void placeOrder() {
		// An expired slot rebuilds the spinner so the user picks a fresh time before retrying.
		if (!isExpiryValid()) {
			showError("到期时间已过期,不可下单！");
			setupExpirySpinner();
			return;
		}
		synchronized (M2005MainA.this) {
			validateInvestment();
		}
		if (!inputValid) {
			return;
		}

		// An empty last-price view means no price has been shown yet, so the order is refused.
		if (nowValueView.getText().toString().equals("")) {
			Toast.makeText(M2005MainA.this, "最新价格不可靠，请稍后再试！", Toast.LENGTH_LONG).show();
		} else {
			BinaryPositionInfo data = new BinaryPositionInfo();
			data.setCode(binaryOrders.get(selectedOrder).getCode());
			data.setCodeName(binaryOrders.get(selectedOrder).getName());
			data.setExcode(binaryOrders.get(selectedOrder).getMarketCode());
			data.setExcodeName(binaryOrders.get(selectedOrder).getCategoryName());
			data.setDirection(direction);
			data.setExpiryTime("" + expiryTimes[expiryIndex]);
			data.setOrderPrice(nowValueView.getText().toString());
			data.setInvestment(investmentInput.getText().toString());
			String temp = potentialPayoutView.getText().toString();
			// Drops the "$" that updatePotentialPayout prepends, leaving just the number.
			data.setPotentialPayout(temp.substring(1, temp.length()));
			Toast.makeText(M2005MainA.this, "您的订单正在提交，请稍后...", Toast.LENGTH_LONG).show();
			submitOrder(data);
		}
	}

	/**
	 * Up and down set direction to 0 and 1, and place an order only when the network is available;
	 * minus and plus step the amount by 5.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.m2005_main_btn_up:
				direction = 0;
				if (NetworkUtils.isNetworkAvailable(this)) {
					placeOrder();
				} else {
					Toast.makeText(M2005MainA.this, "下单前请检查网络连接！", Toast.LENGTH_LONG).show();
				}
				break;
			case R.id.m2005_main_btn_down:
				direction = 1;
				if (NetworkUtils.isNetworkAvailable(this)) {
					placeOrder();
				} else {
					Toast.makeText(M2005MainA.this, "下单前请检查网络连接！", Toast.LENGTH_LONG).show();
				}
				break;

			case R.id.m2005_main_minus_investment:
				adjustInvestment(-5);
				break;
			case R.id.m2005_main_plus_investment:
				adjustInvestment(5);
				break;
			default:
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.m2005_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
			case R.id.menu_m2005_binary_order:
				Intent intent = new Intent(this, M2005PersonalCenter.class);
				Bundle bd = new Bundle();
				// The products travel as a parcelable list, using BinaryData's parcel order,
				// together with the balance string.
				bd.putParcelableArrayList("binary", binaryOrders);
				bd.putString("balance", balance);
				intent.putExtras(bd);
				startActivity(intent);
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
		// Stops the feed and drops pending code-5 messages so no delayed refresh fires while the
		// screen is paused.
		priceFeed.stop();
		handler.removeMessages(5);
	}

	@Override
	public void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// A new QuoteService is created on each resume, because onPause stops the previous one.
		priceFeed = new QuoteService(symbols, null, priceListener, handler);
		AppUtil.init();
		priceFeed.resume();
		// Removing first prevents a second pending code-5 message when resumes repeat; a new one
		// is queued 60 s ahead.
		handler.removeMessages(5);
		handler.sendEmptyMessageDelayed(5, 60 * 1000);
	}

}
