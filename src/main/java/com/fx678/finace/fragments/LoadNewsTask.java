/*
 * Loads the first page of live news into the fragment: onPreExecute prepares the parser, fetcher
 * and adjusted time key, the background step replaces newsList and the position cursor, and
 * onPostExecute calls showNews.
 */
package com.fx678.finace.fragments;

import android.os.AsyncTask;

import com.fx678.finace.data.FreshNew;
import com.fx678.finace.util.JsonParser;
import com.fx678.finace.util.NetworkUtils;
import com.fx678.finace.util.TimeUtils;

class LoadNewsTask extends AsyncTask<String, Void, Void> {
	private String requestKey;

	LoadNewsTask(FreshNewsf freshNewsf) {
		this.owner = freshNewsf;
	}

	private JsonParser repository;
	private NetworkUtils fetcher;

	protected Void loadNews(String... paramVarArgs) {
		try {
			// The whole list is replaced; a non-empty result moves position to its first id and
			// sends 895, an empty or null one sends 894, and an exception sends neither.
			this.owner.newsList =  repository.parseNewsList(this.owner.getActivity(), this.fetcher.fetchLiveNews(this.requestKey,this.owner.position));
			if ((this.owner.newsList != null) && (this.owner.newsList.size() > 0)) {
				this.owner.position = ((FreshNew) this.owner.newsList.get(0))
						.getNewsid();
				this.owner.handler.sendEmptyMessage(895);
			} else {
				this.owner.handler.sendEmptyMessage(894);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void onLoadNewsFinished(Void data) {
		super.onPostExecute(data);
		this.owner.showNews();
	}

	@Override
	protected Void doInBackground(String... paramVarArgs) {
		return loadNews(paramVarArgs);
	}

	@Override
	protected void onPostExecute(Void data) {
		onLoadNewsFinished(data);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		this.repository = new JsonParser();
		this.fetcher = new NetworkUtils();
		this.requestKey = TimeUtils.getAdjustedUnixTime(this.owner
				.getActivity());
	}

	final FreshNewsf owner;
}
