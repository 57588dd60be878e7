/*
 * Shows one news article in a WebView inside the detail pager. onCreateView reads the article's
 * id, column, title, time and image from the arguments, builds its URL through NewsHost,
 * configures the WebView and posts the first load. The favorite item in the options menu reads the
 * favorite ids from NewsDatabase, which onCreate opens before the menu is built.
 * DetailChromeClient and DetailHandler reach back into this fragment's fields, so context,
 * progressBar, webView and newsUrl must be set before they run.
 */
package com.fx678.finace.m1010.news;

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

import com.fx678.finace.m1010.db.NewsDatabase;
import com.fx678.finace.m1010.url.NewsHost;
import com.fx678.finace.m1010.data.NewsModel;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

public class NewsDetailFragment extends Fragment {

    NewsModel newsModel;
    String newsUrl;
    String newsTitle;
    String newsColumn;
    private NewsHost urlBuilder;
    private String newsId;


    WebView webView;
    ProgressBar progressBar;
    private NewsDatabase newsDatabase;
    Context context;
    private MenuItem favoriteItem;

    /**
     * Only switches the title to the remove-favorite text. It never sets the title back, and it
     * does nothing until the menu item has been found.
     */
    public void updateFavoriteTitle() {
        ArrayList<String> favoriteIds = newsDatabase.getFavoriteIds();
        if (favoriteItem != null && favoriteIds.contains(newsId))
            favoriteItem.setTitle("取消收藏");
    }

    /**
     * Created along with the fragment, so its messages run on the thread that constructed this
     * fragment.
     */
    final Handler handler = new DetailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setHasOptionsMenu(true);
        newsDatabase = new NewsDatabase(getActivity());
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        if (getActivity() != null)
            getActivity().getMenuInflater().inflate(R.menu.m1010_detail_vp,
                    menu);
        // findItem runs after the inflate; if no item was added it returns null, which
        // updateFavoriteTitle checks for.
        favoriteItem = menu.findItem(R.id.menu_favorite);
        updateFavoriteTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        urlBuilder = new NewsHost(getActivity());

        View rootView = inflater.inflate(R.layout.m1010_newsdetailview_viewpager, container,
                false);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb);
        newsId = getArguments().getString("news_id");
        newsColumn = getArguments().getString("news_column");


        // The URL is built from newsColumn and newsId, so both are read from the arguments first.
        newsUrl = urlBuilder.getNewsUrl(newsColumn, newsId);
        newsTitle = getArguments().getString("news_title");
        newsModel = new NewsModel();
        newsModel.setNews_id(newsId);
        newsModel.setNews_title(newsTitle);
        newsModel.setNews_time(getArguments().getString("news_time"));
        newsModel.setNews_image(getArguments().getString("news_image"));

        webView = (WebView) rootView.findViewById(R.id.webview);

        /** 支持JavaScript */
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new DetailWebViewClient(this));

        webView.setWebChromeClient(new DetailChromeClient(this));
        webView.getSettings().setSupportZoom(true);
        //支持页面全屏
        webView.getSettings().setUseWideViewPort(true);
        //页面自适应手机屏幕
        webView.getSettings().setLoadWithOverviewMode(true);
        //添加下载接口
        webView.setDownloadListener(new DetailDownloadListener(this));
        // Posting puts the load on the view's message queue, so it runs after onCreateView returns
        // rather than during inflation.
        webView.post(new LoadUrlTask(this));

        return rootView;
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
