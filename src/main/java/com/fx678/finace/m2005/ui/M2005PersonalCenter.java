/*
 * Shows the user's name, balance and positions. onCreate reads the product list and balance from
 * the extras M2005MainA puts on the intent, then sets up a ViewPager with opened and closed tabs.
 * Every onResume starts a FetchDataTask to reload positions.
 */
package com.fx678.finace.m2005.ui;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.m2005.api.ApiClient;
import com.fx678.finace.m2005.data.BinaryData;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

public class M2005PersonalCenter extends ActionBarActivity {

	TextView usernameView;
	TextView balanceView;
	ViewPager viewPager;
	TextView openedTab;
	TextView closedTab;
	String balance;
	ApiClient dataHelper;
	ArrayList<BinaryData> binaryOrders;
	Handler handler = new PersonalCenterHandler(this);
	ProgressBar progressBar;

	/**
	 * Synchronized on the activity like loadPositions, so the two never run at the same time.
	 */
	public synchronized void setupPager() {
		viewPager.setAdapter(new PersonalCenterPagerAdapter(this, getSupportFragmentManager()));
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
	}

	public synchronized void loadPositions() {
		FetchDataTask task = new FetchDataTask(this);
		if (Build.VERSION.SDK_INT >= 11) {
			// Uses the thread pool from API 11 so the task is not serialized behind other
			// AsyncTasks.
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2005_personal);
		Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		dataHelper = new ApiClient(this);
		// Both extras come from M2005MainA's menu action; if the screen is started without them,
		// they are null and the balance view shows the text "null".
		binaryOrders = getIntent().getParcelableArrayListExtra("binary");
		balance = getIntent().getStringExtra("balance");
		usernameView = (TextView) findViewById(R.id.m2005_username);
		balanceView = (TextView) findViewById(R.id.m2005_balance);
		usernameView.setText(dataHelper.getUserName());
		balanceView.setText(String.valueOf(balance));

		progressBar = (ProgressBar) findViewById(R.id.pb);
		viewPager = (ViewPager) findViewById(R.id.m2005_vpager_positions);
		closedTab = (TextView) findViewById(R.id.m2005_positions_closed);
		openedTab = (TextView) findViewById(R.id.m2005_positions_opened);

		setupPager();
		closedTab.setOnClickListener(new ClosedTabClickListener(this));
		openedTab.setOnClickListener(new OpenedTabClickListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	/**
	 * Runs after onCreate and again whenever the screen returns to the front, so positions are
	 * reloaded on every visit.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		loadPositions();
	}
}
