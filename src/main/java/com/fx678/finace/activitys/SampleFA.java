/*
 * Activity that shows the samplefactivity layout and reports its lifecycle to Umeng on pause and
 * resume, and to Google Analytics EasyTracker on start and stop.
 */
package com.fx678.finace.activitys;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.analytics.tracking.android.EasyTracker;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

public class SampleFA extends FragmentActivity {

  @Override
  protected void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.samplefactivity);
  }

    @Override
    public void onPause()
    { super.onPause();
        MobclickAgent.onPause(this);
    }
    @Override
    public void onResume()
    { super.onResume();
        MobclickAgent.onResume(this);
    }

 @Override
 protected void onStart() {
     super.onStart();
     // Each start call has a matching stop call in onStop, so the tracker counts the activity only
     // while it is visible.
     EasyTracker.getInstance().activityStart(this);
 }

 @Override
 protected void onStop() {
     super.onStop();
     EasyTracker.getInstance().activityStop(this);
 }

}
