/*
 * Builds one NewsDetailFragment per entry in NewsDetailViewFA's newsIds, passing that index's id,
 * title, time, image and column as string arguments. The page count follows newsIds, so the other
 * lists must be at least as long.
 */
package com.fx678.finace.m1010.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.fx678.finace.m1010.news.NewsDetailFragment;

/**
 * One detail fragment per news item.
 */
class NewsPagerAdapter extends FragmentPagerAdapter {
	final NewsDetailViewFA activity;

	public NewsPagerAdapter(NewsDetailViewFA activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	public NewsDetailFragment newFragment(int position) {
		NewsDetailFragment fragment = new NewsDetailFragment();
		Bundle args = new Bundle();
		args.putString("news_id", activity.newsIds.get(position));
		args.putString("news_title", activity.newsTitles.get(position));
		args.putString("news_time", activity.newsTimes.get(position));
		args.putString("news_image", activity.newsImages.get(position));
		args.putString("news_column", activity.newsColumns.get(position));
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// A null newsIds gives an empty pager.
		return activity.newsIds != null ? activity.newsIds.size() : 0;
	}

	@Override
	public Fragment getItem(int position) {
		// Nothing is cached here: each call builds a fresh fragment.
		return newFragment(position);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Pages carry no title.
		return null;
	}
}
