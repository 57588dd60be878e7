/*
 * Shows the trading account page: an AccountFragment at the top and a tab host below with holding
 * details and order details, all taking the intent's extras as arguments. It listens for the main
 * screen's host-change broadcast through TMainA.BR_MarketOpenOK from creation until destruction.
 * It reports pause and resume to Umeng and start and stop to Google Analytics. On each resume it
 * posts message 123 to its OrderdataHandler after a short delay.
 */
package com.fx678.finace.trading.tactivitys;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.fx678.finace.trading.order.AccountFragment;
import com.fx678.finace.trading.order.HoldingDetailFragment;
import com.fx678.finace.trading.order.PositionFragment;
import com.yuanyoudashi.finace.R;

/**
 * 交易帐户信息 = 帐户数据 + 持仓明细 + 委托明细
 */
public class Tab_TOrderdataA extends ActionBarActivity {

	FragmentTabHost tabHost;
	
	private TMainA.BR_MarketOpenOK marketOpenReceiver;
	
	/**
	 * 创建tab样式
	 * 
	 * @param text
	 * @return
	 */
	private View createTabIndicator(String text) {
		View view = LayoutInflater.from(this).inflate(R.layout.t_fhost_tabindicator, null);
		TextView textView = (TextView) view.findViewById(R.id.t_titletab);
		ImageView img = (ImageView) view.findViewById(R.id.img);
		textView.setText(text);
		return view;
	}

	public void onBackPressed() {
		getParent().onBackPressed();
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backbtn:
			getParent().onBackPressed();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		setContentView(R.layout.t_tab_torderdata);
		
		AccountFragment fragment = new AccountFragment();
		// All three fragments take their arguments from the intent's extras.
		Bundle args = getIntent().getExtras();

		fragment.setArguments(args);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();

		tabHost = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must run before addTab; realtabcontent holds the selected tab's fragment.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);

		tabHost.addTab(tabHost.newTabSpec("tab1").setIndicator(createTabIndicator("持仓明细")), HoldingDetailFragment.class, getIntent().getExtras());
		tabHost.addTab(tabHost.newTabSpec("tab2").setIndicator(createTabIndicator("委托明细")),
				PositionFragment.class, getIntent().getExtras());

		marketOpenReceiver = new TMainA.BR_MarketOpenOK(this);
		// Only broadcasts from senders holding the given permission are delivered.
		registerReceiver(marketOpenReceiver, new IntentFilter("android.intent.action.fx678trading.tmainchangehost"),
				"com.yuanyoudashi.finace.permission.BROADCAST", null);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters once and clears the field, so this code never unregisters the receiver
		// twice.
		if (marketOpenReceiver != null) {
			unregisterReceiver(marketOpenReceiver);
			marketOpenReceiver = null;
		}
	}

	@Override
	public void onPause() {
		super.onPause();

		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();

		com.umeng.analytics.MobclickAgent.onResume(this);
		// 延迟200毫秒发送消息
		handler.sendEmptyMessageDelayed(123, 200);
	}
	
	/**
	 * Created when the activity is constructed, so it exists before onResume posts to it.
	 */
	private Handler handler = new OrderdataHandler(this);
	
	private View cachedView = null;
	@Override
	protected void onStart() {
		super.onStart();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		com.google.analytics.tracking.android.EasyTracker.getInstance().activityStop(this);
	}
}
