/*
 * Specialises the generic price screen for the dollar index. It fills in chart extras before the
 * base screen is created, loads the instrument's latest quote on a background task, and asks for
 * confirmation before adding it to the user's list. loadPrices stores the fetched quote in loaded,
 * and loadPriceList shows it only if its code matches. The tab, close and dialog listeners call
 * back into the package-private members here.
 */
package com.fx678.finace.m2002.ui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import com.fx678.finace.activitys.PriceFA;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.util.DataFetcher;
import com.fx678.finace.util.DialogHelper;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;
import com.yuanyoudashi.finace.R;

/**
 * 美元指数行情: 行情详情页, 报价先从报价表取得, 加入自选前先确认.
 */
public class M2002PriceFA extends PriceFA {

	DialogHelper dialogHelper = new DialogHelper();
	ProgressDialog loadingDialog;
	String pendingValue;
	String optionalCode, optionalExchange, optionalName;
	View currentView, previousView;
	private final Handler messageHandler = new PriceMessageHandler(this);
	private PriceData loaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 美指预测只传来品种: 分时图用外汇的交易时段, 昨收未知 (0) 时不计涨跌
		getIntent().putExtra("p_draw", "1440").putExtra("p_start", "06:00").putExtra("p_middle", "18:00")
				.putExtra("p_end", "06:00").putExtra("lastclose", "0");
		// The extras above are put on the intent before this call, so they are already present
		// while the base class sets up.
		super.onCreate(savedInstanceState);
		optionalCode = getIntent().getStringExtra("code");
		optionalExchange = getIntent().getStringExtra("ex");
		optionalName = getIntent().getStringExtra("name");
		// pendingValue starts as the instrument code taken from the intent.
		pendingValue = optionalCode;
		loadingDialog = new ProgressDialog(this);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
		findViewById(R.id.close).setOnClickListener(new PriceFinishClickListener(this));
		new PriceLoadTask(this).execute(optionalExchange + "|" + optionalCode);
	}

	/**
	 * 从自选报价表取得这一品种 ("EX|CODE") 的最新报价, 在后台线程中运行.
	 */
	void loadPrices(String code) {
		String time = TimeUtils.getAdjustedUnixTime(this);
		// The key is an MD5 over a fixed prefix, the tail of the adjusted time and two constants,
		// so it changes with every time value sent.
		String key = Md5Util.md5("custom" + TimeUtils.extractTail(time) + "YOUR_MARKET_TOKEN" + "YOUR_MARKET_SALT");
		// The "|" is sent percent-encoded as %7C in the query string, and the fetch result
		// replaces loaded outright.
		loaded = new DataFetcher().fetchFirstPrice("http://quote-server.example/custom.php?excode=custom&code="
				+ code.replace("|", "%7C") + "&time=" + time + "&token=YOUR_MARKET_TOKEN&key=" + key, optionalExchange);
	}

	void updateState(int what) {
		// updateState and sendHandlerMessage both post the same kind of empty message, so either
		// name reaches the same handler code.
		messageHandler.sendEmptyMessage(what);
	}

	void sendHandlerMessage(int what) {
		messageHandler.sendEmptyMessage(what);
	}

	void loadPriceList(String code) {
		// Nothing is shown until a load has finished, or when the loaded quote belongs to another
		// code.
		if (loaded != null && code.equals(loaded.getPrice_code())) {
			showPrice(loaded);
		}
	}

	void showPrice(PriceData price) {
		updatePrice(price);
	}

	void refreshPrices() {
		updatePriceColor();
	}

	Animation getInAnimation() {
		return createFadeInAnimation();
	}

	Animation getOutAnimation() {
		return createFadeOutAnimation();
	}

	@Override
	public void onClick(View v) {
		// Every other click goes to the base screen; only the add button is handled here.
		if (v.getId() != R.id.add_custom) {
			super.onClick(v);
			return;
		}
		new AlertDialog.Builder(this).setMessage("将" + optionalName + "加入我的自选？")
				.setPositiveButton("确定", new OptionalAddDialogListener(this))
				.setNegativeButton("取消", new DismissDialogListener(this)).show();
	}
}
