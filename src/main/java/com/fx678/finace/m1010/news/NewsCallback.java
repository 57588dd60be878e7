/*
 * Receives one page of a column from the news API and merges it into the list fragment. A
 * non-empty list gets the page appended, as after a footer tap. An empty or null list is replaced,
 * as on first load or after pull-to-refresh clears it. Both success and failure end in
 * showLoadError, which stops the spinner and sets the footer text.
 */
package com.fx678.finace.m1010.news;

import android.view.View;

import com.fx678.finace.m1010.data.NewsResponse;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class NewsCallback implements Callback<NewsResponse> {

    final NewsListFragment fragment;
    final String newsColumn;

    NewsCallback(NewsListFragment newsListFragment,String newsColumn) {
        fragment=newsListFragment;
        this.newsColumn=newsColumn;
    }

    public void onNewsLoaded( NewsResponse response, Response _response) {
        // A page that arrives after the screen has gone finds no views.
        if (fragment.getActivity() == null) {
            return;
        }

        // A page with fewer than 30 items gets the all-loaded text; a page of 30 or more offers
        // more.
        if (response.getList().size() < 30) {
            fragment.showLoadError("已全部加载完!");
        } else {
            fragment.showLoadError("更多...");
        }
        if (fragment.newsList != null && fragment.newsList.size() > 0) {

            fragment.newsList.addAll(response.getList());

        } else {

            fragment.newsList = response.getList();
        }
        // Every item, old and new, is reset to unread here, and refreshReadState then marks items
        // read again from the saved ids.
        for (NewsResponse.News nws : fragment.newsList) {
            nws.setNewsColumn(newsColumn);
            nws.setReadState(0);
        }

        fragment.refreshReadState();
        if (fragment.adapter != null)
            fragment.adapter.notifyDataSetChanged();
        fragment.footerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void success(NewsResponse newsResponse, Response response) {
        onNewsLoaded(newsResponse, response);
    }

    @Override
    public void failure(RetrofitError error) {
        if (fragment.getActivity() == null) {
            return;
        }
        fragment.showLoadError("（●—●）您的网络环境比较差...");
    }
}
