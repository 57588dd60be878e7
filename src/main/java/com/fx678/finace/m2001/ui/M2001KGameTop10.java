/*
 * Shows the game's leaderboard in four ViewPager pages (day, week, month, total) with matching tab
 * buttons, above a public comment list with pull-to-refresh, a load-more footer and comment
 * posting. onCreate sets up the tabs, then the comment views, then the footer, and then starts
 * Top10CommentsTask. Pull-to-refresh posts LIST_UPDATE to CommentHandler. Clicking a commenter
 * opens M2001PersonalCenter for that user, and the personal centre button opens it for the
 * signed-in user.
 */
package com.fx678.finace.m2001.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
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
import com.fx678.finace.m2001.data.ApiResponse;
import com.fx678.finace.m2001.listener.Top10ItemClick;
import com.fx678.finace.m2001.loader.NetworkClient;
import com.fx678.finace.account.model.NotifySettings;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * M2001KGame游戏的排行榜，由四个部分组成：（1）当日排行榜 （2）本周排行榜 （3）本月排行榜 （4）总排行榜
 * 
 */
public class M2001KGameTop10 extends FragmentActivity implements
		SwipeRefreshLayout.OnRefreshListener, Top10ItemClick {

	/**
	 * Indexed in the same order as tabIds and the pager pages, so tab i selects page i.
	 */
	Button[] tabButtons;
	ViewPager viewPager;
	Top10PagerAdapter pagerAdapter;
	int[] tabIds = { R.id.m2001_top10_day, R.id.m2001_top10_week,
			R.id.m2001_top10_month, R.id.m2001_top10_total };

	ProgressBar loadingBar;
	ProgressBar footerLoading;
	TextView moreText;
	ListView listView;
	EditText commentInput;
	Button commentButton;
	Top10CommentAdapter adapter;
	ApiResponse topData;
	NetworkClient loader;
	SwipeRefreshLayout refreshLayout;
	List<M2001Bean.M2001PublicComment> dayComments = null;
	List<M2001Bean.M2001PublicComment> weekComments = null;
	/**
	 * Comment page counter, reset to 0 whenever the screen resumes.
	 */
	int page = 0;
	static final int LIST_UPDATE = 903;
	Handler handler = new CommentHandler(this);

	void sendMessage(Handler h, int what) {
		Message msg = new Message();
		msg.what = what;
		h.sendMessage(msg);
	}

	/**
	 * Both overloads use the thread pool from API 11 on, where executeOnExecutor first exists, and
	 * plain execute before that.
	 */
	void executeTask(Top10PostCommentTask task, String content) {
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, content);
		} else {
			task.execute(content);
		}
	}

	void executeTask(Top10CommentsTask task) {
		if (Build.VERSION.SDK_INT >= 11) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	/**
	 * Builds a fresh adapter on each call and returns to the day page with only its tab
	 * highlighted. onResume calls it again, so coming back to this screen always shows the day
	 * board.
	 */
	private synchronized void setupTabs() {
		pagerAdapter = new Top10PagerAdapter(this, getSupportFragmentManager());
		viewPager = (ViewPager) findViewById(R.id.m2001_top10_vpager);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
		viewPager.setCurrentItem(0);

		tabButtons[0].setBackgroundResource(R.drawable.m2001_top10_bg_selected);
		tabButtons[1].setBackgroundResource(R.drawable.m2001_top10_bg_normal);
		tabButtons[2].setBackgroundResource(R.drawable.m2001_top10_bg_normal);
		tabButtons[3].setBackgroundResource(R.drawable.m2001_top10_bg_normal);
	}

	private void setupComments() {
		listView = (ListView) findViewById(R.id.m2001_public_comments_lv);

		refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
		refreshLayout.setOnRefreshListener(this);
		refreshLayout.setColorScheme(R.color.primary,
				R.color.primary_dark, R.color.primary, R.color.primary_dark);
		loadingBar = (ProgressBar) findViewById(R.id.progress_bar);

		commentInput = (EditText) findViewById(R.id.m2001_top10_comment_tv);
		commentButton = (Button) findViewById(R.id.m2001_top10_btn_comment);
		commentButton.setOnClickListener(new CommentSendListener(this));
	}

	/**
	 * Must run after setupComments, which assigns listView. The footer is added before setAdapter
	 * because older ListView versions reject addFooterView once an adapter is set. Item clicks go
	 * to LoadMoreClickListener.
	 */
	private void setupFooter() {
		adapter = new Top10CommentAdapter(this, this);
		LayoutInflater inflate = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View freshFoot = inflate.inflate(R.layout.m2001_fresh_foot, null, false);
		moreText = (TextView) freshFoot.findViewById(R.id.newsmore);
		footerLoading = (ProgressBar) freshFoot.findViewById(R.id.newsmore_pb);
		footerLoading.setVisibility(View.GONE);

		listView.addFooterView(freshFoot);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new LoadMoreClickListener(this));
	}

	/**
	 * Pull-to-refresh only posts LIST_UPDATE; the reload itself happens in CommentHandler.
	 */
	@Override
	public void onRefresh() {
		handler.sendEmptyMessage(LIST_UPDATE);
	}

	// 点击评论内容转入个人中心查看别人信息
	@Override
	public void onUserClick(String user_id) {
		Intent intent = new Intent(this, M2001PersonalCenter.class);
		intent.putExtra("user_id", user_id);
		startActivity(intent);
	}

	/**
	 * Only level 1 sets a message, a fixed load-failure text. Any other level shows a dialog with
	 * just the confirm button, and the dialog cannot be cancelled.
	 */
	protected void showErrorDialog(String message, int level) {
		AlertDialog.Builder errorDialog = new AlertDialog.Builder(this);
		errorDialog.setCancelable(false);
		switch (level) {
		case 1:
			errorDialog.setMessage("数据加载失败，请稍候重试");
			break;
		default:
			break;
		}
		errorDialog.setNegativeButton("确认", new ErrorOkClickListener(this));
		errorDialog.create().show();
	}

	// 刷新列表
	public void refreshList() {
		// Hides the initial progress bar, shows the list, then redraws it from the adapter's data.
		loadingBar.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		adapter.notifyDataSetChanged();
	}

	// 弹出提示信息
	public void showMessage(String message) {
		new AlertDialog.Builder(this).setCancelable(false).setMessage(message)
				.setPositiveButton("确认", new MessageOkClickListener(this))
				.create().show();
	}

	// 显示列表更新footer样式
	public void showMoreFooter() {
		// Returns the footer to its "more" state after a page load.
		moreText.setVisibility(View.VISIBLE);
		footerLoading.setVisibility(View.GONE);
		adapter.notifyDataSetChanged();
	}

	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.back:
			finish();
			break;

		// Opens the personal centre with the stored user id, unlike onUserClick, which passes the
		// id of the clicked commenter.
		case R.id.personnal_center:
			Intent intent = new Intent(this, M2001PersonalCenter.class);
			intent.putExtra("user_id", NotifySettings.getUserId(this));
			startActivity(intent);
			break;

		case R.id.m2001_top10_day:
			viewPager.setCurrentItem(0);
			break;
		case R.id.m2001_top10_week:
			viewPager.setCurrentItem(1);
			break;
		case R.id.m2001_top10_month:
			viewPager.setCurrentItem(2);
			break;
		case R.id.m2001_top10_total:
			viewPager.setCurrentItem(3);
			break;
		case R.id.m2001_top10_btn_kgame:
			startActivity(new Intent(this, M2001KGameA.class));
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m2001_kgame_top10);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		loader = new NetworkClient(this);

		// Sized for the four tab ids. setupTabs indexes all four, so each id must resolve to a
		// Button in the layout.
		tabButtons = new Button[4];
		for (int i = 0; i < tabIds.length; i++) {
			tabButtons[i] = (Button) findViewById(tabIds[i]);
		}

		setupTabs();
		setupComments();
		setupFooter();

		Top10CommentsTask loadTask = new Top10CommentsTask(this);
		executeTask(loadTask);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		loadingBar.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// Resets paging and rebuilds the tabs each time the activity returns to the foreground.
		page = 0;
		setupTabs();
	}

}
