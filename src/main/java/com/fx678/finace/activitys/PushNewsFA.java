/*
 * Activity that receives a news id and posts it to its handler as message 837 each time it starts.
 * The id comes from a clicked push notification's custom JSON or, when there is no click result,
 * from the launching intent. openNewsDetail wraps one item into one-element list extras and starts
 * NewsDetailViewFA with no transition. The "come4" extra read in onCreate picks the navigation
 * style: "freshnews" on API 15+ adds a scale-in animation and a slide-down on back or home. Umeng
 * calls are paired on pause and resume, and Google Analytics calls on start and stop.
 */
package com.fx678.finace.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.fx678.finace.util.AnalyticsHelper;
import com.google.analytics.tracking.android.EasyTracker;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushManager;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PushNewsFA extends ActionBarActivity {
    /**
     * Vertical position the enter animation grows from.
     */
    private int drawingStartLocation;
    /**
     * Container that is animated in and out when opened from the live news list.
     */
    FrameLayout fragmentContainer;
    private boolean resumed = false;

    private RelativeLayout adLayout;
    /**
     * Holds the "come4" extra after onCreate; the initial "" is overwritten there and becomes null
     * when that extra is absent, which onClick handles as its own case.
     */
    private String comeFrom = "";
    /**
     * Handler bound to this activity; onStart posts the news id to it with what=837 and the id
     * string in obj.
     */
    private Handler handler = new PushNewsMessageHandler(this);

    /**
     * Filled from the launching intent's "news_title" and "news_time" extras in onCreate.
     */
    String newsTitle;
    String newsTime;

    /**
     * Grows the container from the start location to its full height.
     */
    final void animateIn() {
        // Starting at 10% height with the pivot at drawingStartLocation makes the 200 ms
        // accelerating scale to full height unfold from that y position rather than from the
        // view's centre.
        fragmentContainer.setScaleY(0.1f);
        fragmentContainer.setPivotY(drawingStartLocation);
        fragmentContainer.animate()
                .scaleY(1.0f)
                .setDuration(200)
                .setInterpolator(new AccelerateInterpolator())
                .setListener(new PushNewsNoopAnimListener(this))
                .start();
    }

    public void openNewsDetail(String id, String _title, String _time,String _img ) {
        // Each field becomes a list of length 1, so the single item sits at index 0, which matches
        // the "news_position" extra of "0".
        ArrayList<String> newsData_ids = new ArrayList<String>();
        newsData_ids.add(id);

        ArrayList<String> newsData_titles = new ArrayList<String>();
        newsData_titles.add(_title);

        ArrayList<String> newsData_times = new ArrayList<String>();
        newsData_times.add(_time);

        ArrayList<String> newsData_images = new ArrayList<String>();
        newsData_images.add(_img);

        ArrayList<String> newsData_columns=new ArrayList<String>();
        newsData_columns.add("NEWS_REMOTE_PUSH");

        Intent intent = new Intent(this, NewsDetailViewFA.class);
        intent.putStringArrayListExtra("newsData_ids", newsData_ids);
        intent.putStringArrayListExtra("newsData_titles", newsData_titles);
        intent.putStringArrayListExtra("newsData_times", newsData_times);
        intent.putStringArrayListExtra("newsData_images", newsData_images);
        intent.putStringArrayListExtra("newsData_columns", newsData_columns);
        intent.putExtra("news_column", "NEWS_REMOTE_PUSH");
        intent.putExtra("news_position", "0");
        startActivity(intent);

        // Passing 0 for both enter and exit resources turns off the window transition for this
        // activity start.
        overridePendingTransition(0, 0);
    }

    final void closeAfterEnterAnimation() {
        // Calls the framework back handling directly and skips this class's onBackPressed
        // override, so the slide-down animation is not started a second time.
        super.onBackPressed();
    }

    final void closeAfterExitAnimation() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // API 15 is ICE_CREAM_SANDWICH_MR1, the level onCreate checks, and fragmentContainer is
        // only assigned under that same condition. Translating by the screen height moves the
        // container fully below the screen over 200 ms, and super.onBackPressed is not called in
        // this branch.
        if ("freshnews".equals(comeFrom) && (Build.VERSION.SDK_INT >= 15)) {
            fragmentContainer.animate()
                    .translationY(AnalyticsHelper.getScreenHeight(this))
                    .setDuration(200)
                    .setListener(new PushNewsEnterAnimListener(this))
                    .start();
        } else {
            super.onBackPressed();
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // comeFrom is null when the intent had no "come4" extra. CLEAR_TOP|SINGLE_TOP
                // reuses an existing MainA and removes the activities above it instead of stacking
                // a new copy. Any other non-null value apart from the two listed leaves the click
                // without effect.
                if (comeFrom == null) {
                    Intent backIntent = new Intent(this, MainA.class);
                    backIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(backIntent);
                    finish();
                } else if ("freshnews".equals(comeFrom) || "a1001homenewsf".equals(comeFrom)) {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, otherwise the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pushnewsfa);

        Toolbar musicControlToolBar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(musicControlToolBar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Needs the launching intent to carry extras: getExtras() returns null when there are
        // none, and this call and the reads below would then throw.
        comeFrom = getIntent().getExtras().getString("come4");

        adLayout = (RelativeLayout) findViewById(R.id.ad_layout);
        adLayout.setVisibility(View.GONE);

        newsTitle = getIntent().getExtras().getString("news_title");
        newsTime = getIntent().getExtras().getString("news_time");

        AnalyticsHelper.init(this);
        // When opened from the live news list, animate the container in
        // once it is about to be drawn.
        if ("freshnews".equals(comeFrom) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            fragmentContainer = (FrameLayout) findViewById(R.id.fragment_container);
            // getInt returns 0 when the extra is absent, and the animation then grows from the
            // container's top edge.
            drawingStartLocation = getIntent().getExtras().getInt(
                    "arg_drawing_start_location");
            // A pre-draw listener runs after layout but before the first frame, so the container
            // already has its measured size when it is scaled.
            fragmentContainer.getViewTreeObserver().addOnPreDrawListener(
                    new PushNewsPreDrawListener(this));
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:


                if ("freshnews".equals(comeFrom) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                    fragmentContainer.animate()
                            .translationY(AnalyticsHelper.getScreenHeight(this))
                            .setDuration(200)
                            .setListener(new PushNewsExitAnimListener(this))
                            .start();
                } else {
                    finish();
                }

                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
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
        resumed = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
        // A null result takes the else branch and uses the intent's "newsid" extra instead of push
        // content.
        XGPushClickedResult click = XGPushManager.onActivityStarted(this);
        String customJson = null;
        if (click != null) {
            customJson = click.getCustomContent();
            // A click with null or empty custom content sends no message. JSON without a "newsid"
            // key makes getString throw JSONException, which is caught and logged, so nothing is
            // sent then either.
            if (customJson != null && customJson.length() != 0) {
                try {
                    JSONObject json = new JSONObject(customJson);
                    String newsid = json.getString("newsid");

                    // obtainMessage takes a pooled Message. sendMessage only queues it, so the
                    // handler runs after onStart returns, on the main thread where the handler was
                    // created.
                    Message msg = handler.obtainMessage();
                    msg.what = 837;
                    msg.obj = newsid;
                    handler.sendMessage(msg);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else{
            // When the intent has no "newsid" extra, a null id is still sent with what=837.
            String newsid = getIntent().getExtras().getString("newsid");
            Message msg = handler.obtainMessage();
            msg.what = 837;
            msg.obj = newsid;
            handler.sendMessage(msg);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

}
