/*
 * Shows a trade page in a full-screen WebView with JavaScript, zoom controls and wide-viewport
 * fitting. Gendan client, chrome and download listener classes handle page events. The page loads
 * in onCreate and again on every onResume, so each return to this tab reloads it. Back first walks
 * the WebView history and otherwise goes to the parent activity, and the lifecycle calls report to
 * Umeng and Google Analytics.
 */
package com.fx678.finace.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.WebView;

import com.yuanyoudashi.finace.R;
import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;

public class Tab_gendan extends Activity {

	private WebView webView;
	final Context activityContext = this;

	@Override
	public void onBackPressed() {
		// Delegates Back to the hosting parent activity, so that Back acts on the tabbed screen as
		// a whole.
		this.getParent().onBackPressed();
	}

	@Override
	@SuppressLint("SetJavaScriptEnabled")
	protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView for the no-title feature to take effect.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_09);

		String url = "http://trade.example/app/MyTrades.aspx";

		webView = (WebView) findViewById(R.id.webview09);
		webView.getSettings().setJavaScriptEnabled(true);

		// 设置webview事件监听
		webView.setWebViewClient(new GendanWebViewClient(this));

		// Web视图
		webView.setWebChromeClient(new GendanChromeClient(this));

		webView.getSettings().setSupportZoom(true); // 支持缩放
		webView.getSettings().setBuiltInZoomControls(true);

		webView.getSettings().setUseWideViewPort(true); // 自适应屏幕

		webView.getSettings().setLoadWithOverviewMode(true); // 自适应屏幕

		webView.setDownloadListener(new GendanDownloadListener(this));

		
		// Any exception from loadUrl is printed and ignored, which leaves the view empty.
		try {
			webView.loadUrl(url);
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

	/**
	 * 友盟
	 */
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		
		// onResume also runs right after onCreate, so a fresh start loads the page twice.
		String url = "http://trade.example/app/MyTrades.aspx";
		try {
			// 重新加载页面
			webView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**** GA *****/
	@Override
	protected void onStart() {
		super.onStart();
		EasyTracker.getInstance().activityStart(this); // Get an Analytics tracker to report app starts and
						// uncaught
		// exceptions etc.
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); // Stop the analytics tracking
	}

}
