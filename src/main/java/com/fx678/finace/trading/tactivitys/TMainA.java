/*
 * Hosts three trading tabs and keeps the session alive. Each tab activity gets a copy of this
 * screen's extras. A Timer task runs every 60 s after a first 60 s wait. onDestroy stops the timer
 * and logs out on a new thread. tabHost is static so BR_MarketOpenOK can switch tabs without
 * holding this activity.
 */
package com.fx678.finace.trading.tactivitys;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.TabHost;

import com.fx678.finace.trading.common.TradingClient;
import com.yuanyoudashi.finace.R;

import java.util.Timer;

/**
 * 模拟交易主界面: 买卖, 持仓, 成交记录三个标签页; 每分钟发一次心跳, 退出时注销.
 * extras: username, token, marketcode.
 */
public class TMainA extends TabActivity {

	/**
	 * Static: holds the host of the most recently created TMainA.
	 */
	static TabHost tabHost;
	View firstTabView, secondTabView;
	Intent pendingIntent;
	String username, token, marketCode;
	final Handler handler = new HeartBeatHandler(this);
	private Timer heartBeatTimer;

	/**
	 * After an order succeeds, shows the account tab on the positions (market order) or the
	 * pending orders (limit order).
	 */
	public static class BR_MarketOpenOK extends BroadcastReceiver {
		private final Tab_TOrderdataA account;

		BR_MarketOpenOK(Tab_TOrderdataA account) {
			this.account = account;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// Index 1 is the second tab added in onCreate, torderdata.
			tabHost.setCurrentTab(1);
			// "marketopenok" selects tab1; any other or missing value selects tab2.
			account.tabHost.setCurrentTabByTag("marketopenok".equals(intent.getStringExtra("changehost")) ? "tab1" : "tab2");
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		username = getIntent().getStringExtra("username");
		token = getIntent().getStringExtra("token");
		marketCode = getIntent().getStringExtra("marketcode");

		tabHost = getTabHost();
		addTab("tbuysell", R.string.trade_tab_buysell, Tab_TBuySellA.class);
		addTab("torderdata", R.string.trade_tab_orderdata, Tab_TOrderdataA.class);
		addTab("thistory", R.string.trade_tab_history, Tab_HistoryA.class);
		tabHost.setOnTabChangedListener(new MainTabChangeListener(this));

		heartBeatTimer = new Timer();
		// First run after 60000 ms, then every 60000 ms.
		heartBeatTimer.schedule(new HeartBeatTimerTask(this), 60000, 60000);
	}

	private void addTab(String tag, int label, Class<?> activity) {
		tabHost.addTab(tabHost.newTabSpec(tag).setIndicator(getString(label))
				.setContent(new Intent(this, activity).putExtras(getIntent())));
	}

	@Override
	protected void onDestroy() {
		// Cancelled first, so no timer task runs after the logout begins.
		heartBeatTimer.cancel();
		// The logout does network work, so it runs on its own thread, which may outlive the
		// activity.
		new Thread() {
			@Override
			public void run() {
				new TradingClient(TMainA.this, marketCode).logout(token);
			}
		}.start();
		super.onDestroy();
	}
}
