/*
 * Loads an older page of live news and joins it to the fragment's list. onPreExecute hides the
 * more label, shows the progress bar and computes the adjusted time; the background step fetches
 * from the owner's position cursor; onPostExecute restores the label and refreshes read states.
 */
package com.fx678.finace.fragments;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.data.FreshNew;
import com.fx678.finace.util.JsonParser;
import com.fx678.finace.util.NetworkUtils;

import java.util.List;

class LoadMoreNewsTask extends AsyncTask<String, Void, Void> {
	private String timestamp;

	LoadMoreNewsTask(FreshNewsf freshNewsf) {
		this.owner = freshNewsf;
	}

	private JsonParser repository;
	private NetworkUtils fetcher;

	/**
	 * Fetched items go before the existing ones and position moves to the first fetched id:
	 * [A,B,C] plus [X,Y] becomes [X,Y,A,B,C], shown reversed as C,B,A,Y,X. An empty result or
	 * exception leaves both unchanged.
	 */
	protected Void loadMore(String... paramVarArgs) {
		try {
			List<FreshNew> moreList = this.repository.parseNewsList(
					this.owner.getActivity(), this.fetcher.fetchLiveNews(
							this.timestamp, this.owner.position));
			if (moreList != null && moreList.size() > 0) {
				this.owner.position = moreList.get(0).getNewsid();
				moreList.addAll(this.owner.newsList);
				this.owner.newsList = moreList;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onLoadMoreFinished(Void data) {
		super.onPostExecute(data);
		this.owner.moreText.setVisibility(View.VISIBLE);
		this.owner.moreProgress.setVisibility(View.GONE);
		if (this.owner.adapter != null)
			this.owner.refreshReadStates();
	}

	@Override
	protected Void doInBackground(String... paramVarArgs) {
		return loadMore(paramVarArgs);
	}

	@Override
	protected void onPostExecute(Void data) {
		onLoadMoreFinished(data);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.owner.moreText.setVisibility(View.GONE);
		this.owner.moreProgress.setVisibility(View.VISIBLE);
		this.repository = new JsonParser();
		this.fetcher = new NetworkUtils();
		SharedPreferences sharePre = this.owner.getActivity().getSharedPreferences("htsetting", 4);
		// Seconds since the epoch plus the stored unixtimedif offset, cast to int; 1000000000 s
		// with an offset of 30 gives "1000000030".
		this.timestamp = String.valueOf((int) (System.currentTimeMillis() / 1000L+ sharePre.getInt("unixtimedif", 0)));
	}

	final FreshNewsf owner;
}
