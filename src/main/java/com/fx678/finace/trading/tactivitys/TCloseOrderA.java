/*
 * Shows the market and limit close-order fragments in a FragmentTabHost. Both get this activity's
 * extras unchanged, and close_type picks the tab opened first.
 */
package com.fx678.finace.trading.tactivitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.view.Window;

import com.fx678.finace.trading.order.MarketCloseFragment;
import com.fx678.finace.trading.order.LimitCloseFragment;
import com.yuanyoudashi.finace.R;

/**
 * 平仓: 市价平仓与指价平仓 (close_type 0/1). extras: code, name, buysell, units, ticketid,
 * username, token, marketcode, selected, position.
 */
public class TCloseOrderA extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// A window feature must be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_order);
		FragmentTabHost tabs = (FragmentTabHost) findViewById(android.R.id.tabhost);
		// setup must come before addTab, since the host needs its fragment manager and the
		// container for the fragments.
		tabs.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		tabs.addTab(tabs.newTabSpec("market").setIndicator(getString(R.string.trade_market_close)), MarketCloseFragment.class, getIntent().getExtras());
		tabs.addTab(tabs.newTabSpec("limit").setIndicator(getString(R.string.trade_limit_close)), LimitCloseFragment.class, getIntent().getExtras());
		// 0 opens the market tab and 1 the limit tab, following the order of addTab; a missing
		// extra gives 0.
		tabs.setCurrentTab(getIntent().getIntExtra("close_type", 0));
	}

	/**
	 * Bound from the layout: any click that reaches here closes the screen.
	 */
	public void onClick(View v) {
		finish();
	}
}
