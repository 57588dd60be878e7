/*
 * Shows one article per page in a ViewPager, built from five parallel string lists passed in the
 * intent, and keeps the title bar and the favourite menu tied to the page on screen. current holds
 * the selected index, and showNews updates it on every page change. The favourite action reads all
 * five lists at that index to save or remove the article through NewsStore.
 */
package com.fx678.finace.m1012.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.fx678.finace.m1012.data.NewsModel;
import com.fx678.finace.m1012.database.NewsStore;
import com.fx678.finace.m1012.news.NewsDetailFragment;
import com.yuanyoudashi.finace.R;

import java.util.List;

/**
 * 场外市场新闻详情: 左右滑动浏览列表中的新闻, 菜单中收藏或取消收藏当前新闻.
 * extras: newsData_ids/_titles/_times/_images/_columns, news_column, news_position.
 */
public class NewsDetailViewFA extends FragmentActivity {

	/**
	 * The five lists are parallel, so index i of each describes the same article. Each must be at
	 * least as long as newsIds, whose size sets the page count.
	 */
	private List<String> newsIds, newsTitles, newsTimes, newsImages, newsColumns;
	private TextView titleView;
	private int current;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m1010_newsdetail);
		titleView = (TextView) findViewById(R.id.title);
		Bundle extras = getIntent().getExtras();
		newsIds = extras.getStringArrayList("newsData_ids");
		newsTitles = extras.getStringArrayList("newsData_titles");
		newsTimes = extras.getStringArrayList("newsData_times");
		newsImages = extras.getStringArrayList("newsData_images");
		newsColumns = extras.getStringArrayList("newsData_columns");

		ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
		// FragmentPagerAdapter calls getItem only when it needs a new fragment for a position.
		// Each fragment gets its article's five fields as arguments.
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				NewsDetailFragment fragment = new NewsDetailFragment();
				Bundle args = new Bundle();
				args.putString("news_id", newsIds.get(position));
				args.putString("news_title", newsTitles.get(position));
				args.putString("news_time", newsTimes.get(position));
				args.putString("news_image", newsImages.get(position));
				args.putString("news_column", newsColumns.get(position));
				fragment.setArguments(args);
				return fragment;
			}

			@Override
			public int getCount() {
				return newsIds.size();
			}
		});
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showNews(position);
			}
		});
		// news_position arrives as a string. A missing key falls back to "0", while a non-numeric
		// value makes parseInt throw.
		int position = Integer.parseInt(extras.getString("news_position", "0"));
		pager.setCurrentItem(position);
		// setCurrentItem does not report a selection when the pager is already on that page, as
		// with position 0, so the title is set here directly.
		showNews(position);
	}

	private void showNews(int position) {
		current = position;
		titleView.setText(newsTitles.get(position));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menu_favorite) {
			NewsStore store = new NewsStore(this);
			String id = newsIds.get(current);
			// Membership in the stored favourite ids decides the direction: a favourite is
			// removed, and anything else is saved with the current page's fields.
			boolean favorite = store.getKeepIds().contains(id);
			if (favorite) {
				store.removeKeep(id);
			} else {
				NewsModel news = new NewsModel();
				news.setNews_id(id);
				news.setNews_title(newsTitles.get(current));
				news.setNews_time(newsTimes.get(current));
				news.setNews_image(newsImages.get(current));
				news.setNews_column(newsColumns.get(current));
				store.addKeep(news);
			}
			// A new store is opened for each toggle and closed here once the add or remove is
			// done.
			store.close();
			// favorite still holds the state before the toggle, so the menu offers the opposite
			// action; after a removal it reads 收藏 again.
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
}
