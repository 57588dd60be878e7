/*
 * Opens one of four trade pages in a full-screen WebView, chosen by the intent's extras. The first
 * of "one", "two", "three" and "five" whose value equals its own name decides the page, and
 * nothing is loaded when none match. Zoom is off and the page is fitted to the screen, with Handan
 * client, chrome and download listener classes handling page events. Back walks the WebView
 * history before handing over to the parent activity, and the lifecycle calls report to Umeng and
 * Google Analytics.
 */
package com.fx678.finace.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import com.yuanyoudashi.finace.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

public class Tab_handan extends Activity {

	private WebView webView;

	final Context activityContext = this;

	@Override
	public void onBackPressed() {
		// Delegates Back to the hosting parent activity.
		this.getParent().onBackPressed();
	}

	@Override
	@SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView for the no-title feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		Log.i("MainA", "onCreate");

		setContentView(R.layout.webview_09);

		webView = (WebView) findViewById(R.id.webview09);
		webView.getSettings().setJavaScriptEnabled(true);

		// 设置网页回调函数
		webView.setWebChromeClient(new HandanChromeClient(this));

		// 不支持缩放
		webView.getSettings().setSupportZoom(false);

		// 不显示缩放按钮
		webView.getSettings().setBuiltInZoomControls(false);

		// 自适应屏幕
		webView.getSettings().setUseWideViewPort(true);
		// 自适应屏幕
		webView.getSettings().setLoadWithOverviewMode(true);

		// 下载回调使用
		webView.setDownloadListener(new HandanDownloadListener(this));

		// 设置webview事件监听
		webView.setWebViewClient(new HandanWebViewClient(this));

		// Example: an intent whose only extra is two="two" loads the MyTrades page; one="one" wins
		// even when other extras are also set.
		Intent intent = getIntent();
		String one = intent.getStringExtra("one");
		String two = intent.getStringExtra("two");
		String three = intent.getStringExtra("three");
		String five = intent.getStringExtra("five");
				
		try {
			if("one".equals(one)){
				webView.loadUrl("http://trade.example/app/Index.aspx");
			}else if("two".equals(two)){
				webView.loadUrl("http://trade.example/app/MyTrades.aspx");
			}else if("three".equals(three)){
				webView.loadUrl("http://trade.example/app/Register.aspx");
			}else if("five".equals(five)){
				webView.loadUrl("http://trade.example/app/Feedback.aspx");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back steps back through the page history while there is any; otherwise the default key
		// handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Get an Analytics tracker to report app starts and uncaught
		// exceptions etc.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stop the analytics tracking
		EasyTracker.getInstance().activityStop(this);
	}

}
