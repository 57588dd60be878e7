/*
 * Shows a price list for the single market set up in initMarkets and opens the order screen when a
 * price is chosen. onCreate reads the user, token and market code from the intent, locks the
 * drawer closed, and shows a PriceListFragment for the current market position, restoring that
 * position after recreation. As an OnPriceSelectedListener, the activity forwards the chosen quote
 * and the session data to TPlaceOrderA.
 */
package com.fx678.finace.trading.tactivitys;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.view.View;

import com.fx678.finace.trading.order.OnPriceSelectedListener;
import com.fx678.finace.trading.order.PriceListFragment;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tab_TBuySellA extends ActionBarActivity implements OnPriceSelectedListener {

	private DrawerLayout drawerLayout;
	private List<Map<String, String>> markets;
	private int currentPosition;
	private String username, token, marketCode;


	/**
	 * Holds a single entry, so 0 is the only valid position for selectPosition.
	 */
	private void initMarkets() {
		markets = new ArrayList<Map<String, String>>();
		HashMap<String, String> citem;
		citem = new HashMap<String, String>();
		citem.put("_key","TJPME");
		citem.put("_name", "津贵所");
		markets.add(citem);
	}

	/**
	 * The fragment is replaced before the position is stored, so an invalid pos throws before
	 * currentPosition changes.
	 */
	private void selectPosition(int pos) {
		showFragment(markets.get(pos).get("_key"));
		currentPosition = pos;
	}

	/**
	 * Each call creates a new fragment that replaces whatever is in fragment_container, passing
	 * the market key as "selected" together with the market code.
	 */
	private void showFragment(String selected) {

		PriceListFragment fragment = new PriceListFragment();
		Bundle args = new Bundle();
		args.putString("selected",selected);
		args.putString("marketcode",marketCode);
		fragment.setArguments(args);
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		transaction.replace(R.id.fragment_container, fragment);
		transaction.commit();
	}

	@Override
	public void onPriceSelected(String instrumentCode,String name,String price,String time,String volume,String tag,String upanddown) {
		
		Intent intent = new Intent(this,TPlaceOrderA.class);
		intent.putExtra("code", instrumentCode);
		intent.putExtra("name", name);
		intent.putExtra("selected", price);
		
		intent.putExtra("ex", time);
		intent.putExtra("decimal", volume);
		intent.putExtra("position", tag);
		intent.putExtra("username", username);
		intent.putExtra("token", token);
		intent.putExtra("marketcode", marketCode);
		intent.putExtra("buysell", upanddown);

		startActivity(intent);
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.t_tab_pricelist);

		username = getIntent().getStringExtra("username");
		token = getIntent().getStringExtra("token");
		marketCode = getIntent().getStringExtra("marketcode");
		drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// Locked closed so the drawer cannot be opened by a swipe.
		drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

		initMarkets();
		
		// After recreation the saved position is shown again; in either case a fresh fragment
		// replaces the container's content.
		if (savedInstanceState == null) {
			selectPosition(0);
		} else {
			currentPosition = savedInstanceState.getInt("current_position");
			selectPosition(currentPosition);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Saves the position that onCreate reads back.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		outState.putInt("current_position", currentPosition);
	}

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
