/*
 * Keeps NewsDetailViewFA's current news in step with the swiped pager page. The page's id, title,
 * time, image and column are read from the activity's parallel lists at the same index. When
 * newsTitles holds exactly one entry, nothing is updated.
 */
package com.fx678.finace.m1010.ui;

import android.support.v4.view.ViewPager;

import com.fx678.finace.m1010.data.NewsModel;

/**
 * Updates the news detail screen while the pages are swiped.
 */
class NewsPageChangeListener implements ViewPager.OnPageChangeListener {
	final NewsDetailViewFA activity;

	NewsPageChangeListener(NewsDetailViewFA activity) {
		this.activity = activity;
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPageSelected(int position) {
		if (activity.newsTitles.size() != 1) {
			activity.showTitle(activity.newsIds.get(position));
		}
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (activity.newsTitles.size() != 1) {
			// only when the page has (almost) settled
			if ((positionOffset > 0.99d) || (positionOffset < 0.01d)) {
				activity.currentNews = new NewsModel();
				activity.currentNews.setNews_id(activity.newsIds.get(position));
				activity.currentNews.setNews_title(activity.newsTitles.get(position));
				activity.currentNews.setNews_time(activity.newsTimes.get(position));
				activity.currentNews.setNews_image(activity.newsImages.get(position));
				activity.currentNews.setNews_image(activity.newsImages.get(position));
				activity.currentNews.setNews_column(activity.newsColumns.get(position));

				activity.refreshNewsDetail();
				activity.updateFooter();
			}
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (activity.newsTitles.size() == 1) {
		}
	}

}
