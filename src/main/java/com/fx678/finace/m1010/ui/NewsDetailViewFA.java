package com.fx678.finace.m1010.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fx678.finace.m1010.data.NewsModel;
import com.fx678.finace.m1010.db.NewsDatabase;
import com.umeng.analytics.MobclickAgent;
import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * 新闻详情: 左右滑动浏览列表中的新闻, 菜单中收藏或取消收藏当前新闻.
 * extras: newsData_ids/_titles/_times/_images/_columns, news_column, news_position.
 */
public class NewsDetailViewFA extends FragmentActivity {

	List<String> newsIds, newsTitles, newsTimes, newsImages, newsColumns;
	NewsModel currentNews;
	private TextView titleView, footerView;
	private final Handler menuHandler = new MenuMessageHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// This must run before setContentView, because window features cannot be requested once
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_newsdetail);
		titleView = (TextView) findViewById(R.id.title);
		footerView = (TextView) findViewById(R.id.footer);

		Bundle extras = getIntent().getExtras();
		// The five lists are parallel: index i of each describes the same news, and none may be
		// shorter than newsIds.
		newsIds = extras.getStringArrayList("newsData_ids");
		newsTitles = extras.getStringArrayList("newsData_titles");
		newsTimes = extras.getStringArrayList("newsData_times");
		newsImages = extras.getStringArrayList("newsData_images");
		newsColumns = extras.getStringArrayList("newsData_columns");
		// news_position arrives as a string. It must parse as an int and be a valid index into
		// every list.
		int position = Integer.parseInt(extras.getString("news_position", "0"));

		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		pager.setAdapter(new NewsPagerAdapter(this, getSupportFragmentManager()));
		pager.setOnPageChangeListener(new NewsPageChangeListener(this));
		pager.setCurrentItem(position);

		currentNews = new NewsModel();
		currentNews.setNews_id(newsIds.get(position));
		currentNews.setNews_title(newsTitles.get(position));
		currentNews.setNews_time(newsTimes.get(position));
		currentNews.setNews_image(newsImages.get(position));
		currentNews.setNews_column(newsColumns.get(position));
		showTitle(currentNews.getNews_id());
		updateFooter();
	}

	/**
	 * The id must be in newsIds. With duplicate ids, the title of the first match is shown.
	 */
	void showTitle(String id) {
		titleView.setText(newsTitles.get(newsIds.indexOf(id)));
	}

	/**
	 * 当前新闻变化后, 菜单按它的收藏状态重新生成.
	 */
	void refreshNewsDetail() {
		supportInvalidateOptionsMenu();
	}

	void updateFooter() {
		footerView.setText(currentNews.getNews_time());
	}

	private boolean isFavorite() {
		NewsDatabase db = new NewsDatabase(this);
		boolean favorite = db.getFavoriteIds().contains(currentNews.getNews_id());
		db.close();
		return favorite;
	}

	void showOptionsMenu(Menu menu) {
		MenuItem favorite = menu.findItem(R.id.menu_favorite);
		// findItem returns null when the menu has no favourite item, and the title is then left
		// alone.
		if (favorite != null) {
			favorite.setTitle(isFavorite() ? "取消收藏" : "收藏");
		}
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// The menu goes to menuHandler as the message object and is handled on the handler's
		// looper after this method returns.
		menuHandler.obtainMessage(935, menu).sendToTarget();
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_favorite) {
			// The state is read before toggling, so the title and toast describe the new state.
			// Removing a favourite brings the title back to 收藏.
			boolean favorite = isFavorite();
			NewsDatabase db = new NewsDatabase(this);
			if (favorite) {
				db.removeFavorite(currentNews.getNews_id());
			} else {
				db.addFavorite(currentNews);
			}
			db.close();
			item.setTitle(favorite ? "收藏" : "取消收藏");
			Toast.makeText(this, favorite ? "已取消收藏" : "已收藏", Toast.LENGTH_SHORT).show();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				finish();
				break;
			case R.id.more:
				openOptionsMenu();
				break;
		}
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
