/*
 * Splash screen that picks between the comment-history and voting screens. openNextScreen uses a
 * cached server Unix time when one exists; otherwise it starts StatisticLoadTask, and
 * onTodayLoaded makes the same choice from a tally's usd_date. Both paths store the day under
 * DATE_TODAY in the user's preference file. M2002CommentHistory opens only when that day equals
 * the stored VOTE_DATE and IF_VOTE is true; otherwise M2002MainActivity opens. Either way the
 * splash finishes.
 */
package com.fx678.finace.m2002.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.fx678.finace.m2002.api.UsdApiClient;
import com.fx678.finace.m2002.data.M2002Constant;
import com.fx678.finace.m2002.data.USDToday;
import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.util.DataFetcher;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

public class M2002LogoView extends Activity {

    DataFetcher helper = new DataFetcher();
    Handler handler = new LogoHandler(this);
    SharedPreferences prefs;

    UsdApiClient api;

    private void checkServerTime() {
        StatisticLoadTask task = new StatisticLoadTask(this);
        // From API 11, plain execute() runs tasks one at a time on a single background thread, so
        // the pool executor keeps this task from queuing behind others.
        if(Build.VERSION.SDK_INT >= 11) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            task.execute();
        }
    }

    public void openNextScreen() {
        prefs = getSharedPreferences("htsetting", 4);
        String unixTime = prefs.getString("unixtime", "");
       if (unixTime != null && !"".equals(unixTime)) {
            // The cached value is read as seconds and becomes a GMT+8 yyyy-MM-dd day, the same
            // form as usd_date, so it compares with VOTE_DATE as plain text.
            String dateStr = api.formatUnixTime(unixTime, "yyyy-MM-dd");
            prefs = getSharedPreferences(M2002Constant.PREFS_USDX + NotifySettings.getUserId(M2002LogoView.this), 4);
            String voteDate = prefs.getString(M2002Constant.VOTE_DATE, ""); //date from local
            boolean ifVote = prefs.getBoolean(M2002Constant.IF_VOTE, false);
            // DATE_TODAY is written before the next screen starts, so M2002MainActivity can read
            // it in its onCreate.
            prefs.edit().putString(M2002Constant.DATE_TODAY, dateStr).commit(); //store date
            if (dateStr.equals(voteDate) && ifVote){
                startActivity(new Intent(this, M2002CommentHistory.class));
                finish();
            } else {
                startActivity(new Intent(this, M2002MainActivity.class));
                finish();
            }
        } else {
            checkServerTime();
        }
    }

    public void onTodayLoaded(String data) {

        // On "error" no screen is started, so the splash stays open.
        if (!data.equals("error")) {
            USDToday today = api.parseToday(data);

            String dateStr = today.getUsd_date();

            prefs = getSharedPreferences(M2002Constant.PREFS_USDX + NotifySettings.getUserId(M2002LogoView.this), 4);
            String voteDate = prefs.getString(M2002Constant.VOTE_DATE, ""); //date from local
            boolean ifVote = prefs.getBoolean(M2002Constant.IF_VOTE, false);
            prefs.edit().putString(M2002Constant.DATE_TODAY, dateStr).commit(); //store date
            if (dateStr.equals(voteDate) && ifVote){
                startActivity(new Intent(this, M2002CommentHistory.class));
                finish();
            } else {
                startActivity(new Intent(this, M2002MainActivity.class));
                finish();
            }

        }

    }

    public void showAlert(String msg) {
        new AlertDialog.Builder(this).setCancelable(false).setMessage(msg).setPositiveButton("确认", new FinishClickListener(this)).create().show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView or the platform throws, so it comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.m2002_logoview);

        api = new UsdApiClient(this);

        // hand over to the handler after one second
        handler.sendEmptyMessageDelayed(273, 1000);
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

}
