/*
 * Generic web page screen. onCreate reads the web_url and web_title extras, shows the title and
 * sets up the WebView, then posts a WebViewLoadTask built from this activity to run after onCreate
 * returns. Back keys walk the page history first, and onClick closes the screen.
 */
package com.fx678.finace.activitys;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

/**
 * 通用网页界面, extras: web_url 地址, web_title 标题.
 */
public class WebView_baseA extends Activity {

    final Context activity = this;
    String contentType;
    WebView webView;
    String htmlContent;
    String url;

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview_base);

        // Stays null when the web_url extra is absent.
        url = getIntent().getStringExtra("web_url");
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("web_title"));

        webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps clicked links inside this view instead of handing them to an
        // external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebViewBaseChromeClient(this));

        // The Handler is bound to the main thread's looper, so the task runs after the current
        // lifecycle message, once the views are set up.
        new Handler().post(new WebViewLoadTask(this));
    }

    public void onClick(View v) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only while the page has history; otherwise the default handling
        // finishes the activity.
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
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }
}
