/*
 * Detail page for one article. Its arguments give the id, column, title, time and image, from
 * which it builds the page URL through NewsApi and a NewsModel for saving. The WebView gets
 * JavaScript, a web client, a chrome client and a download listener, and loads the URL once the
 * view's queue runs. The save menu title reflects whether the id is among the ids saved in
 * NewsStore, and DetailHandler maps message codes to a reload or a title update.
 */
package com.fx678.finace.m1012.news;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.fx678.finace.m1012.data.NewsModel;
import com.fx678.finace.m1012.database.NewsStore;
import com.fx678.finace.m1012.network.NewsApi;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

/**
 * 新鲜事详情页面
 */
public class NewsDetailFragment extends Fragment {

    private NewsStore store;
    private NewsApi api;

    WebView webView;
    ProgressBar progressBar;
    String detailUrl, column, title;
    private String newsId;
    /**
     * 用于收藏的model
     */
    NewsModel model;

    /**
     * 收藏按钮
     */
    private MenuItem favoriteItem;

    Context context;

    final Handler handler = new DetailHandler(this);

    /**
     * This only sets the remove title, and only when the id is among the saved ids; otherwise the
     * title stays whatever the menu resource or an earlier call left.
     */
    public void updateFavoriteTitle() {
        ArrayList<String> ids = store.getKeepIds();
        if (favoriteItem != null && ids.contains(newsId)) {
            favoriteItem.setTitle("取消收藏");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DetailChromeClient builds its dialogs from this field, so it must be set before any page
        // script shows one.
        context = getActivity();
        setHasOptionsMenu(true);
        store = new NewsStore(getActivity());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        if (getActivity() != null) {
            getActivity().getMenuInflater().inflate(R.menu.m1010_detail_vp, menu);
        }
        // findItem returns null when inflation was skipped, and updateFavoriteTitle then does
        // nothing.
        favoriteItem = menu.findItem(R.id.menu_favorite);
        updateFavoriteTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        api = new NewsApi(getActivity());
        View quoteView = inflater.inflate(
                R.layout.m1010_newsdetailview_viewpager,
                container, false);
        progressBar = (ProgressBar) quoteView.findViewById(R.id.pb);
        Bundle args = getArguments();
        // Arguments must be present; news_id, news_column and news_title feed the URL, while
        // news_time and news_image only go into the saving model.
        newsId = args.getString("news_id");
        column = args.getString("news_column");
        title = getArguments().getString("news_title");
        detailUrl = api.buildDetailUrl(column, newsId, title);
        // 用于收藏的model
        NewsModel news = new NewsModel();
        news.setNews_id(newsId);
        news.setNews_title(title);
        news.setNews_time(getArguments().getString("news_time"));
        news.setNews_image(getArguments().getString("news_image"));
        model = news;

        webView = (WebView) quoteView.findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DetailWebViewClient(this));
        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.setDownloadListener(new DetailDownloadListener(this));
        // Posting defers loadUrl until the view is attached and its queue runs, by which time the
        // clients above are set.
        webView.post(new LoadUrlRunnable(this));
        return quoteView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

}
