/*
 * Opens WebView_baseA with the URL and title as "web_url" and "web_title" extras; a null or empty
 * title starts nothing.
 */
package com.fx678.finace.util;

import android.content.Context;
import android.content.Intent;

import com.fx678.finace.activitys.WebView_baseA;

public class WebViewLauncher {
	
	public void openWebView(Context context,String url,String title)
	{		
		if (!"".equals(title)&&title!= null) {
			Intent intent = new Intent(context,WebView_baseA.class);
			intent.putExtra("web_url", url);
			intent.putExtra("web_title", title);
			context.startActivity(intent);
		}
	}

}
