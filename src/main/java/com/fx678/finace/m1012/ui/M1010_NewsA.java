/*
 * Hosts the news column tabs in a fragment container and shows the selected column's name in its
 * own title bar. The tabs fragment reports the chosen column back through onColumnNameSelected.
 * Loading state arrives through onSuccess and onFailure, which switch the progress view.
 */
package com.fx678.finace.m1012.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.m1012.news.NewsColumnListener;
import com.fx678.finace.m1012.news.NewsTabsFragment;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

/**
 * 场外市场新闻: 标题栏显示当前栏目.
 */
public class M1010_NewsA extends FragmentActivity implements NewsColumnListener, ResultListener {

	private TextView titleView;
	private View progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_news);
		titleView = (TextView) findViewById(R.id.title);
		progressBar = findViewById(R.id.pb);
		// The shared layout has a more button that this screen does not use, so it is hidden.
		findViewById(R.id.more).setVisibility(View.GONE);
		// On recreation the fragment manager restores the existing tabs fragment, so one is added
		// only on a fresh start to avoid a second copy.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.fragment_container, new NewsTabsFragment()).commit();
		}
	}

	@Override
	public void onColumnNameSelected(String title) {
		titleView.setText(title);
	}

	@Override
	public void onColumnTypeSelected(String type) {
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
	 * Finishes the activity whatever view triggered it, without checking its id.
	 */
	public void onClick(View v) {
		finish();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The analytics pause and resume calls are paired across onPause and onResume to bracket
		// the time this screen is visible.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
