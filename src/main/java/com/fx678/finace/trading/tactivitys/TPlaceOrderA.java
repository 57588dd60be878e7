/*
 * Shows the market and limit open-order fragments in a FragmentTabHost, both given this activity's
 * extras. No tab is chosen, so the first added, market, is shown.
 */
package com.fx678.finace.trading.tactivitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.Window;

import com.fx678.finace.trading.order.MarketOpenFragment;
import com.fx678.finace.trading.order.LimitOpenFragment;
import com.yuanyoudashi.finace.R;

/**
 * 建仓: 市价建仓与指价建仓. extras: code, name, selected, ex, decimal, position, username, token,
 * marketcode, buysell.
 */
public class TPlaceOrderA extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_order);
		FragmentTabHost tabs = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must precede addTab.
		tabs.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabs.addTab(tabs.newTabSpec("market").setIndicator(getString(R.string.trade_market_open)), MarketOpenFragment.class, getIntent().getExtras());
		tabs.addTab(tabs.newTabSpec("limit").setIndicator(getString(R.string.trade_limit_open)), LimitOpenFragment.class, getIntent().getExtras());
	}

	/**
	 * Bound from the layout: any click here closes the screen.
	 */
	public void onClick(View v) {
		finish();
	}
}
