/*
 * Screen showing one user's profile summary, game history and private comments, for the user id
 * taken from the intent's user_id extra. onCreate binds the views, starts the profile load and
 * starts a SplashThread. Later work runs through async tasks that read and write this activity's
 * package-private fields and report back through messageHandler, a PersonalCenterHandler keyed on
 * message codes. The comment list and the history list each own a footer view and a paging cursor
 * (lastCommentId, historyLastId), where zero means reload from the first page. The adapters read
 * comments and historyRecords directly, and the handler changes those lists on the UI thread
 * before calling notifyDataSetChanged.
 */
package com.fx678.finace.m2001.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.m2001.data.M2001Bean;
import com.fx678.finace.m2001.loader.NetworkClient;
import com.fx678.finace.util.NetworkUtils;
import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * 个人成绩与历史成绩页面
 */
public class M2001PersonalCenter extends FragmentActivity implements SwipeRefreshLayout.OnRefreshListener {

    TextView historyMoreText;
    SwipeRefreshLayout commentRefresh;
    ProgressBar commentProgress, commentFooterProgress;
    TextView commentFooterText;
    NetworkClient networkClient;
    String userId;
    TextView usernameView, totalView, winView, scoreView, levelView;
    M2001Bean.UserInfo userInfo;
    M2001Bean.UserLevel userLevel;
    ListView historyListView;
    PlayRecordAdapter historyAdapter;
    SwipeRefreshLayout historyRefresh;
    List<M2001Bean.PersonalPlayRecord> historyRecords, moreHistoryRecords;
    ListView commentListView;
    EditText commentInput;
    Button commentButton;
    CommentAdapter commentAdapter;
    /**
     * comments stays null until the first successful page arrives. The handler replaces it on a
     * first-page load and appends moreComments to it on later pages.
     */
    List<M2001Bean.M2001PersonalComment> comments = null, moreComments = null;
    /**
     * Sent as last_id. CommentItemClickListener sets it to the last shown comment's status id
     * before it asks for more.
     */
    int lastCommentId = 0;// 默认传入参数为0
    /**
     * Created as a field, so it binds to the looper of the thread that constructs the activity,
     * the main thread. Task results and errors arrive here from there.
     */
    Handler messageHandler = new PersonalCenterHandler(this);
    ProgressBar historyFooterProgress;

    NetworkUtils dataHelper = new NetworkUtils();

    /**
     * 是否是第一次加载
     */
    boolean firstLoad = true;

    /**
     * 历史成绩请求的last_id，默认为0
     */
    int historyLastId = 0;

    /**
     * 发送一个消息
     *
     * @param handler 发送该消息的handler
     * @param what    消息标识
     */
    void sendMessage(Handler handler, int what) {
        // The tasks call this from worker threads. Handler.sendMessage may be called from any
        // thread, and the message is handled on the handler's own looper.
        Message m = new Message();
        m.what = what;
        handler.sendMessage(m);
    }

    /**
     * 请求评论，评论异步化
     *
     * @param task 评论的异步请求对象
     * @param uids 参数uids
     */
    void postComment(PostCommentTask task, String uids) {
        // From Honeycomb on, plain execute runs tasks one at a time on a serial executor. The
        // thread pool lets the comment, history and profile loads run side by side. On older
        // versions execute is already parallel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // The text is the only argument, and PostCommentTask reads it as uids[0].
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{uids});
        } else {
            task.execute(new String[]{uids});
        }
    }

    /**
     * 加载评论
     *
     * @param task 加在评论的异步请求对象
     */
    void loadComments(LoadCommentsTask task) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    /**
     * 加载游戏历史记录
     *
     * @param task 加载游戏记录的异步请求对象
     */
    void loadPlayRecords(LoadPlayRecordsTask task) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    /**
     * 加载用户信息
     *
     * @param task 加载用户信息的异步请求对象
     */
    synchronized private void loadUserInfo(LoadUserInfoTask task) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }

    private void initUserInfoViews() {
        usernameView = (TextView) findViewById(R.id.m2001_personal_username);
        levelView = (TextView) findViewById(R.id.m2001_personal_level);
        totalView = (TextView) findViewById(R.id.m2001_personal_total);
        winView = (TextView) findViewById(R.id.m2001_personal_win);
        scoreView = (TextView) findViewById(R.id.m2001_personal_score);
    }

    private void initHistoryList() {
        historyListView = (ListView) findViewById(R.id.m2001_personal_history_lv);
        // PlayRecordAdapter reads historyRecords, which is null until the first history response,
        // so the list starts with no rows.
        historyAdapter = new PlayRecordAdapter(this, this);
        LayoutInflater ll = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = ll.inflate(R.layout.m2001_fresh_foot, null, false);
        historyMoreText = (TextView) v.findViewById(R.id.newsmore);
        historyFooterProgress = (ProgressBar) v.findViewById(R.id.newsmore_pb);
        historyFooterProgress.setVisibility(View.GONE);
        // The footer is added before setAdapter because on platform versions before KitKat a
        // ListView rejects addFooterView after an adapter is set.
        historyListView.addFooterView(v);
        historyListView.setAdapter(historyAdapter);
        historyRefresh = (SwipeRefreshLayout) findViewById(R.id.swipe_container_history);
        historyRefresh.setOnRefreshListener(new PersonalCenterRefresher(this));
        historyRefresh.setColorScheme(R.color.primary_dark, R.color.primary,
                R.color.primary_dark, R.color.primary);
        historyListView.setOnItemClickListener(new PersonalCenterItemClickListener(this));
    }

    private void initCommentViews() {
        commentListView = (ListView) findViewById(R.id.m2001_public_comments_lv);
        commentRefresh = (SwipeRefreshLayout) this.findViewById(R.id.swipe_container);
        // The activity itself is the comment list's refresh listener. onRefresh sends message 903,
        // which resets lastCommentId and reloads the first page.
        commentRefresh.setOnRefreshListener(this);
        commentRefresh.setColorScheme(R.color.primary_dark, R.color.primary,
                R.color.primary_dark, R.color.primary);
        commentProgress = (ProgressBar) this.findViewById(R.id.progress_bar);
        commentInput = (EditText) this.findViewById(R.id.m2001_top10_comment_tv);
        commentButton = (Button) this.findViewById(R.id.m2001_top10_btn_comment);
        commentButton.setOnClickListener(new CommentClickListener(M2001PersonalCenter.this));
    }

    private void initCommentList() {
        commentAdapter = new CommentAdapter(M2001PersonalCenter.this, this);
        LayoutInflater ll = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = ll.inflate(R.layout.m2001_fresh_foot, null, false);
        commentFooterText = (TextView) v.findViewById(R.id.newsmore);
        commentFooterProgress = (ProgressBar) v.findViewById(R.id.newsmore_pb);
        commentFooterProgress.setVisibility(View.GONE);
        // The footer takes position comments.size(). CommentItemClickListener compares against
        // that position to detect a tap on "more".
        commentListView.addFooterView(v);
        commentListView.setAdapter(commentAdapter);
        commentListView.setOnItemClickListener(new CommentItemClickListener(M2001PersonalCenter.this));
    }

    @Override
    public void onRefresh() {
        // The handler does the reset and reload, so every change to the comment list stays on one
        // path.
        messageHandler.sendEmptyMessage(903);
    }

    /**
     * 显示错误对话框
     */
    protected void showErrorDialog(String title, int what) {
        // Only code 1 sets a message; any other code gives a dialog with just the confirm button.
        // setCancelable(false) blocks back and outside taps, so that button is the way to close
        // it.
        AlertDialog.Builder dialogBuild = new AlertDialog.Builder(M2001PersonalCenter.this);
        Dialog dialog = null;
        dialogBuild.setCancelable(false);
        switch (what) {
            case 1:
                dialogBuild.setMessage("数据加载失败，请稍候重试");
                break;
            default:
                break;
        }
        dialogBuild.setNegativeButton("确认", new ErrorDialogClickListener(this));
        dialog = dialogBuild.create();
        dialog.show();
    }

    synchronized public void startUserInfoThread() {
        // A new thread is started on each call. onCreate calls this once, right after the profile
        // task starts.
        SplashThread splashThread = new SplashThread(this);
        splashThread.start();
    }

    /**
     * 显示评论
     */
    public void showComments() {
        // Reveals the list that LoadCommentsTask hid for a first-page load, then rebinds the rows
        // from comments.
        commentProgress.setVisibility(View.GONE);
        commentListView.setVisibility(View.VISIBLE);
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * 按钮点击事件
     */
    public void onClick(View view) {
        // Only the back view is handled, and it closes the screen.
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Activity创建时的初始化
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m2001_kgame_personal);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        networkClient = new NetworkClient(M2001PersonalCenter.this);
        userId = getIntent().getStringExtra("user_id");
        // initCommentViews must run before initCommentList, which adds its footer to the
        // commentListView found there. All views must be bound before the tasks start, because
        // their callbacks touch them.
        initCommentViews();
        initCommentList();
        initUserInfoViews();
        initHistoryList();
        loadUserInfo(new LoadUserInfoTask(this));
        startUserInfoThread();
    }

    /**
     * Activity暂停时的事件处理
     */
    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(M2001PersonalCenter.this);
        // Clears the first-page comment spinner when the screen is paused.
        commentProgress.setVisibility(View.GONE);
    }

    /**
     * Activity恢复时候的处理
     */
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(M2001PersonalCenter.this);
    }

}
