/*
 * Activity showing the day's up and down vote counts and the comment list for the USD vote.
 * onResume calls loadVotes(0) and runs StatisticsTask on every resume. applyVoteResult parses a
 * tally reply, caches the counts in preferences and resizes the vote buttons. Comments load
 * through LoadCommentsTask and the handler, and refreshList swaps the progress bar for the list.
 * All views and dateFormat are set in onCreate, before any result callback can use them.
 */
package com.fx678.finace.m2002.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.m2002.api.UsdApiClient;
import com.fx678.finace.m2002.api.WeekDateUtil;
import com.fx678.finace.m2002.data.M2002Constant;
import com.fx678.finace.m2002.data.USDComment;
import com.fx678.finace.m2002.data.USDToday;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

public class M2002CommentHistory extends ActionBarActivity implements
        SwipeRefreshLayout.OnRefreshListener {

    Button btnDate;
    ListView listView;
    SwipeRefreshLayout swipeLayout;
    ProgressBar progressBar;
    ProgressBar footerProgress;
    TextView moreText;
    CommentAdapter adapter;
    SharedPreferences prefs;

    Button up1Button;
    Button up2Button;
    Button down1Button;
    Button down2Button;
    TextView upCountText;
    TextView downCountText;
    TextView dateText;
    /**
     * Tally day. It starts as the current time in onCreate, is replaced by the server's usd_date,
     * and is moved off weekends by updateDateLabel.
     */
    Date date = null;
    SimpleDateFormat dateFormat;

    List<USDComment> allComments = null;
    List<USDComment> comments = null;

    UsdApiClient api;

    Handler handler = new CommentHistoryHandler(this);

    void sendMessage(Handler handler, int message) {
        Message m = new Message();
        m.what = message;
        handler.sendMessage(m);
    }

    /**
     * Runs LoadMoreCommentsTask with the given type on the default AsyncTask executor.
     */
    void loadVotes(int type) {
        new LoadMoreCommentsTask(this).execute(type);
    }

    /**
     * On success, the server counts replace the cached ones. On "error", the last cached counts
     * are shown instead (0 if none), so the buttons still get a size without a network.
     */
    void applyVoteResult(String result) {

        int up = 0;
        int down = 0;
        if (!result.equals("error")) {
            USDToday today = api.parseToday(result);
            String dateStr = today.getUsd_date();
            try {
                // If usd_date does not parse, date and the label keep their previous values.
                date = dateFormat.parse(dateStr);
                updateDateLabel();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            up = today.getUp();
            down = today.getDown();

            // The counts live in the PREFS_USDX file without a user id, unlike the per-user file
            // used by the other two screens.
            prefs = getSharedPreferences(
                    M2002Constant.PREFS_USDX,
                    MODE_MULTI_PROCESS);
            prefs.edit().putInt(M2002Constant.VOTE_UP, up).commit();
            prefs.edit().putInt(M2002Constant.VOTE_DOWN, down).commit();
        } else {
            prefs = getSharedPreferences(
                    M2002Constant.PREFS_USDX,
                    MODE_MULTI_PROCESS);
            up = prefs.getInt(M2002Constant.VOTE_UP, 0);
            down = prefs.getInt(M2002Constant.VOTE_DOWN, 0);
        }

        if (up == 0 || down == 0) {
            upCountText.setText(String.valueOf(up) + "票");
            downCountText.setText(String.valueOf(down) + "票");
        } else {
            float upWeight = (float) up / (up + down);
            float downWeight = (float) down / (up + down);

            upCountText.setText(String.valueOf(up) + "票");
            downCountText.setText(String.valueOf(down) + "票");
        }
        // Zero width plus a weight makes each button's width proportional to its weight among its
        // siblings. With up 3 and down 1, up1 and down2 get weight 3 while down1 and up2 get 1. A
        // count of 0 shrinks its button to zero width.
        up1Button.setLayoutParams(new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, up));
        down1Button.setLayoutParams(new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, down));
        up2Button.setLayoutParams(new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, down));
        down2Button.setLayoutParams(new LinearLayout.LayoutParams(
                0, LayoutParams.MATCH_PARENT, up));
    }

    /**
     * The footer is added before setAdapter, which older ListView versions required for a footer
     * to appear. The footer's progress bar starts hidden.
     */
    private void initListView() {
        adapter = new CommentAdapter(this, this);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = inflater.inflate(R.layout.freshnewsfoot, null, false);
        moreText = (TextView) footerView.findViewById(R.id.newsmore);
        footerProgress = (ProgressBar) footerView
                .findViewById(R.id.newsmore_pb);
        footerProgress.setVisibility(View.GONE);

        listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new CommentItemClickListener(this));

    }

    /**
     * weekDay is computed once, so at most one shift happens. The label for getDay 6 moves the
     * date forward 2 days and the label for getDay 0 moves it 1 day, both landing on Monday. The
     * date field itself changes, not just the text.
     */
    private void updateDateLabel() {
        String weekDay = WeekDateUtil.formatWeekday(date);
        if (weekDay.equals("周六")) {
            date = WeekDateUtil.addDays(date, 2);
        }
        if (weekDay.equals("周日")) {
            date = WeekDateUtil.addDays(date, 1);
        }
        dateText.setText(dateFormat.format(date) + " 美指的走势预测");
    }

    /**
     * findViewById runs after show(), which runs the dialog's onCreate. setCancelable(false)
     * blocks the back key and outside taps, so the two button listeners handle closing.
     */
    private void showCommentDialog() {
        final CommentDialog dialog = new CommentDialog(this,
                R.style.dialog_translucent);
        dialog.show();
        dialog.setCancelable(false);

        final EditText editText = (EditText) dialog
                .findViewById(R.id.m2002_et_comment);

        Button buttOk = (Button) dialog.findViewById(R.id.btn_ok);
        buttOk.setOnClickListener(new SubmitCommentListener(this, editText,
                dialog));
        Button buttCancel = (Button) dialog.findViewById(R.id.btn_cancel);
        buttCancel.setOnClickListener(new CancelClickListener(this, dialog));
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh only posts message 903 to handler.
        handler.sendEmptyMessage(903);
    }

    /**
     * Starts LoadCommentsTask with the given type on the default AsyncTask executor.
     */
    public void loadComments(int type) {
        new LoadCommentsTask(this).execute(type);
    }

    public void showMessage(String text) {
        new AlertDialog.Builder(this).setCancelable(false)
                .setMessage(text)
                .setPositiveButton("确认", new NoOpClickListener(this))
                .create().show();
    }

    /**
     * Only status 1 sets a message text. Any other status shows a dialog with just the confirm
     * button.
     */
    protected void showErrorDialog(String msg, int status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        switch (status) {
        case 1:
            builder.setMessage("数据加载失败，请稍候重试");
            break;
        default:
            break;
        }
        builder.setNegativeButton("确认", new DismissClickListener(this));
        builder.create().show();
    }

    /**
     * Hides the full-screen progress bar, shows the list and tells the adapter to redraw its rows.
     */
    public void refreshList() {

        progressBar.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);

        adapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m2002_comment_history);

        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        api = new UsdApiClient(this);
        btnDate = (Button) findViewById(R.id.btn_date);
        listView = (ListView) findViewById(R.id.lv_comment);

        swipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setColorScheme(R.color.primary_dark,
                R.color.primary,
                R.color.primary_dark, R.color.primary);

        progressBar = (ProgressBar) findViewById(R.id.pb);

        // yyyy-MM-dd in GMT+8 both parses usd_date and prints the label, so the day shown does not
        // depend on the device zone.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        date = new Date();
        dateText = (TextView) findViewById(R.id.tv_date_txt);

        up1Button = (Button) findViewById(R.id.up_1);
        up2Button = (Button) findViewById(R.id.up_2);

        down1Button = (Button) findViewById(R.id.down_1);
        down2Button = (Button) findViewById(R.id.down_2);

        upCountText = (TextView) findViewById(R.id.num_up);
        downCountText = (TextView) findViewById(R.id.num_down);
        // initListView needs listView, found above, so it runs last.
        initListView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.m2002_history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean returnStatus = true;
        switch (item.getItemId()) {
        case android.R.id.home:
            finish();
            break;
        case R.id.menu_comment:
            showCommentDialog();
            break;
        default:
            returnStatus = super.onOptionsItemSelected(item);
            break;
        }
        return returnStatus;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        progressBar.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Votes and statistics are fetched again on every resume, including the first one after
        // onCreate.
        loadVotes(0);
        new StatisticsTask(this).execute();
    }

}
