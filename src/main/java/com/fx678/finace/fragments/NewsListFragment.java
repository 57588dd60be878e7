package com.fx678.finace.fragments;

import android.app.AlertDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.data.InforPojo;
import com.fx678.finace.util.DataFetcher;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 资讯列表: 每页20条标题, 点击底部加载下一页.
 */
public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private static final String LIST_URL = "http://tool.finance-news.example/mob/source/newslist.asp?page=";

    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    List<InforPojo> infoList = new ArrayList<InforPojo>();
    ListView listView;
    TextView footerView;
    SwipeRefreshLayout refreshLayout;
    String newsUrl;
    int basePage = 1;
    int pageIndex = 1;
    final DataFetcher repository = new DataFetcher();
    final Handler handler = new NewsListHandler(this);
    private NewsListAdapter adapter;

    static void fetchNews(NewsListFragment fragment, String url) {
        new NewsListLoadTask(fragment).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, url);
    }

    static void sendError(NewsListFragment fragment, Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    void loadPage(int page) {
        newsUrl = LIST_URL + page;
        handler.sendEmptyMessage(903);
    }

    void showMessage(String message, int what) {
        new AlertDialog.Builder(getActivity()).setTitle("提示").setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogDismissListener(this)).show();
    }

    /**
     * 用刚加载的一页重建列表; 空的一页保留原列表, 底部显示已全部加载完.
     */
    void updateList(List<InforPojo> page) {
        listView.setVisibility(View.VISIBLE);
        if (page == null || page.isEmpty()) {
            if (page != null) {
                footerView.setText("已全部加载完!");
            }
            return;
        }
        infoList = page;
        items = new ArrayList<Map<String, Object>>();
        for (InforPojo info : infoList) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put("newsTypeHead", info.getTitle_());
            item.put("newsTypeTime", info.getTime_());
            items.add(item);
        }
        footerView.setText("更多...");
        adapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_news_f, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);
        listView = (ListView) view.findViewById(R.id.newslistview);
        View footer = inflater.inflate(R.layout.freshnewsfoot, null, false);
        footer.findViewById(R.id.newsmore_pb).setVisibility(View.GONE);
        footerView = (TextView) footer.findViewById(R.id.newsmore);
        listView.addFooterView(footer);
        adapter = new NewsListAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
        getActivity().findViewById(R.id.title).setOnClickListener(new ScrollToTopListener(this));
        loadPage(basePage);
        return view;
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadPage(basePage);
    }
}
