/*
 * A plain activity that shows the m2002_other layout without a title bar and closes when the back
 * view is clicked. It reports resume and pause to the Umeng analytics agent.
 */
package com.fx678.finace.m2002.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.yuanyoudashi.finace.R;

public class M2002Other extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The window feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2002_other);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		}
	}
	
    @Override
    public void onResume() {
    	super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
    }

   @Override
    public void onPause() {
    	super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
    }
}
