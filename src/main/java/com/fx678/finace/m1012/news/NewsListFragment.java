/*
 * Article list for one channel, whose id arrives as the news_column argument. Loading goes through
 * NewsListHandler: 903 starts a refresh that either reads saved articles from NewsStore for the
 * favourites channel or, if the network is up, starts a NewsLoadTask; 902 hands a list to
 * showNews. Read article ids are kept as one comma-joined string in shared preferences and applied
 * to items by markRead. On ordinary channels only, a footer with text and a progress bar shows the
 * load-more and network states, and openDetail starts NewsDetailViewFA with the whole list.
 */
package com.fx678.finace.m1012.news;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fx678.finace.callback.ResultListener;
import com.fx678.finace.util.NetworkUtils;
import com.fx678.finace.util.ReadIds;
import com.fx678.finace.m1012.data.NewsModel;
import com.fx678.finace.m1012.database.NewsStore;
import com.fx678.finace.m1012.ui.NewsDetailViewFA;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;

/**
 * 新鲜事列表页面
 */
public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * 滑动刷新控件
     */
    SwipeRefreshLayout swipeRefresh;
    /**
     * Set in onAttach from the host activity; loadNews calls onSuccess on it before each network
     * load.
     */
    ResultListener listener;

    /**
     * 新鲜事频道的分类名
     */
    String column = null;

    private SharedPreferences prefs;

    /**
     * 次要文字颜色
     */
    int textColorSub;

    /**
     * 是否已暂停
     */
    boolean paused = false;
    /**
     * 新鲜事显示列表
     */
    private ListView listView;

    NewsListAdapter adapter;
    /**
     * 读取更多
     */
    TextView moreText;
    /**
     * 读取更多时显示的进度条
     */
    ProgressBar moreProgress;
    /**
     * 读取更多的状态: 每次加载后复位
     */
    LoadMoreView loadMoreView;

    /**
     * Created along with the fragment, so it handles messages on the looper of the thread that
     * constructed the fragment.
     */
    final Handler handler = new NewsListHandler(this);

    /**
     * Sends a message carrying only a what code to the given handler, which need not be this
     * fragment's.
     */
    void sendWhat(Handler handler, int what) {
        Message msg = new Message();
        msg.what = what;
        handler.sendMessage(msg);
    }

    private void initViews(View rootView) {
        adapter = new NewsListAdapter(this, getActivity());
        listView = (ListView) rootView.findViewById(R.id.newslistview);// 新鲜事展示列表
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View moreView = inflater.inflate(R.layout.freshnewsfoot, null, false);// 读取更多
        this.moreText = (TextView) moreView.findViewById(R.id.newsmore);
        this.moreProgress = (ProgressBar) moreView.findViewById(R.id.newsmore_pb);
        this.moreProgress.setVisibility(View.GONE);
        this.moreText.setVisibility(View.GONE);
        this.loadMoreView = new LoadMoreView(moreText);
        // 收藏的文章不用加脚
        if (!column.equals("NEWS_SHOU_CANG")) {
            // The footer is added before setAdapter, which ListView requires on platforms before
            // API 19.
            listView.addFooterView(moreView);
        }
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new NewsItemClickListener(this));
    }

    /**
     * Glide ties the request to this fragment's lifecycle and shows defaultImage until the
     * download finishes.
     */
    final void loadImage(final String imageUrl, final ImageView imageView, final int defaultImage) {
        Glide.with(this).load(imageUrl).placeholder(defaultImage).into(imageView);
    }

    /**
     * 根据values请求新鲜事列表数据
     *
     * @param column 分类名
     * @param key    为"0"时刷新列表，否则读取更多
     */
    @SuppressLint("NewApi")
    void loadNews(String column, String key) {
        // 面向收藏编程
        if ("NEWS_SHOU_CANG".equals(column)) {
            // Favourites come from the local database synchronously, so the spinner stops at once
            // and the store is closed right after reading.
            swipeRefresh.setRefreshing(false);
            NewsStore store = new NewsStore(getActivity());
            ArrayList<NewsModel> list = store.getKeeps();
            store.close();
            showNews(list);
        } else if (NetworkUtils.isNetworkAvailable(this.getActivity())) {// 面向正常情况编程
            listener.onSuccess();
            // Key "0" means refresh: clearing the adapter's list here lets showNews append the new
            // page to an empty list. Any other key keeps the list and shows the footer progress
            // instead.
            if (key.equals("0")) {
                if (adapter != null && adapter.getNewsList() != null) {
                    adapter.getNewsList().clear();// 刷新时清除原数组
                }
                listView.setVisibility(View.INVISIBLE);
            } else {
                moreText.setVisibility(View.GONE);
                moreProgress.setVisibility(View.VISIBLE);
            }
            NewsLoadTask nl = new NewsLoadTask(this);
            if (Build.VERSION.SDK_INT >= 11) {
                // From API 11 on, execute runs tasks one at a time, so the thread-pool executor
                // lets loads run in parallel; the third argument is passed as null.
                nl.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, column, key, null);
            } else {
                nl.execute(column, key, null);
            }
        } else {
            // Without a network nothing is cleared, so the current items stay visible above the
            // error footer.
            showNetworkError();
        }// END NetworkUtils.isNetworkAvailable(getActivity())
    }

    /**
     * 显示断网情况下的页面显示
     */
    private void showNetworkError() {
        // moreText is null only after onDestroy; on favourites it exists but is not in the list,
        // so the message is not seen there.
        swipeRefresh.setRefreshing(false);
        if (this.moreText != null) {
            this.moreText.setText("（●—●） 您的网络环境比较差...");
            this.moreProgress.setVisibility(View.GONE);
            this.moreText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            // The reload is queued as 903, which reaches loadNews with key "0".
            handler.sendEmptyMessage(903);
            // After a pause, the footer is reset to its idle text with the progress bar hidden.
            if (this.paused && this.moreText != null) {
                this.moreText.setText("更多...");
                this.moreProgress.setVisibility(View.GONE);
                this.moreText.setVisibility(View.VISIBLE);
            }
        } else {
            showNetworkError();
        }
    }

    /**
     * 保存已阅读的文章到prefs
     */
    public void saveReadId(String readNewsID) {
        // For example, an empty preference plus id 42 stores ",42", and adding 57 then gives
        // ",42,57"; an id ReadIds already finds is not added again, and commit writes
        // synchronously.
        if (adapter != null && adapter.getNewsList() != null) {
            String idString = prefs.getString("read_news_id", "");
            if (!ReadIds.contains(idString, readNewsID)) {
                idString = idString + "," + readNewsID;
                prefs.edit().putString("read_news_id", idString).commit();
            }
        }
    }

    /**
     * 新鲜事加载完成后显示到列表
     *
     * @param newsList 文章列表
     */
    public void showNews(ArrayList<NewsModel> newsList) {
        if (listView != null) {
            listView.setVisibility(View.VISIBLE);
            // A null list changes nothing beyond making the list visible, and leaves the spinner
            // as it was.
            if (newsList != null) {
                ArrayList<NewsModel> adapterList = adapter.getNewsList();
                if (adapterList == null) {
                    adapter.setNewsList(newsList);
                } else {
                    // Favourites reload the full saved set each time, so the old items are cleared
                    // first. Other channels were cleared in loadNews on refresh and grow by
                    // appending; for example, 3 items plus a loaded page of 2 gives 5.
                    if (column.equals("NEWS_SHOU_CANG")) {
                        adapterList.clear();// 避免刷新时的数据重复显示
                    }
                    adapterList.addAll(newsList);
                    adapter.setNewsList(adapterList);
                }
                if (!column.equals("NEWS_SHOU_CANG")) {
                    markRead();
                }
                swipeRefresh.setRefreshing(false);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 打开新鲜详情页面
     *
     * @param newsList 文章列表
     * @param position 当前文章在列表中的位置
     */
    public void openDetail(ArrayList<NewsModel> newsList, int position) {
        // Five parallel lists are built so that index i describes the same article in each;
        // position must be a valid index into newsList.
        int newsLength = newsList.size();
        ArrayList<String> idList = new ArrayList<String>();
        ArrayList<String> titleList = new ArrayList<String>();
        ArrayList<String> timeList = new ArrayList<String>();
        ArrayList<String> imageList = new ArrayList<String>();
        ArrayList<String> columnList = new ArrayList<String>();
        for (int i = 0; i < newsLength; i++) {
            idList.add(newsList.get(i).getNews_id());
            titleList.add(newsList.get(i).getNews_title());
            timeList.add(newsList.get(i).getNews_time());
            imageList.add(newsList.get(i).getNews_image());
            columnList.add(newsList.get(i).getNews_column());
        }
        Intent intent = new Intent(getActivity(), NewsDetailViewFA.class);
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("newsData_ids", idList);
        bundle.putStringArrayList("newsData_titles", titleList);
        bundle.putStringArrayList("newsData_times", timeList);
        bundle.putStringArrayList("newsData_images", imageList);
        bundle.putStringArrayList("newsData_columns", columnList);
        bundle.putString("news_column",columnList.get(position));
        // The clicked item's own column is used only when it is OTCB_N_13; every other item opens
        // with this fragment's channel.
        if ("OTCB_N_13".equals(newsList.get(position).getNews_column())) {
            bundle.putString("news_column", "OTCB_N_13");
        } else {
            bundle.putString("news_column", column);
        } // END if-else
        // The position travels as a string, so 3 becomes "3".
        bundle.putString("news_position", "" + position);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * 根据prefs的文章ID将已读的文章标记为已读
     */
    public synchronized void markRead() {
        // Read marks are only ever set to 1, never cleared; an item whose id is missing from the
        // string keeps its current state.
        if (adapter != null && adapter.getNewsList() != null && adapter.getNewsList().size() > 0) {
            String idString = prefs.getString("read_news_id", "");
            for (int i = 0; i < adapter.getNewsList().size(); i++) {
                if (ReadIds.contains(idString, adapter.getNewsList().get(i).getNews_id())) {
                    adapter.getNewsList().get(i).setReadState(1);
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置所在活动的监听接口
     *
     * @param activity 当前activity
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // If the activity does not implement ResultListener, the cast exception is swallowed
            // and listener stays null.
            this.listener = (ResultListener) activity;
        } catch (Exception e) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View rootView = inflater.inflate(R.layout.m1010_tab_news_f,
                container, false);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The views are dropped here; showNews checks listView for null, so a result arriving
        // later does nothing.
        this.moreText = null;
        this.moreProgress = null;
        this.listView = null;
        this.swipeRefresh=null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // onRefresh reads this flag to reset the footer; any running refresh spinner is stopped.
        this.paused = true;
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        // Favourites are reread on every resume, so articles saved or removed elsewhere show up.
        if (this.column.equals("NEWS_SHOU_CANG")) {
            NewsStore store = new NewsStore(getActivity());
            ArrayList<NewsModel> list = store.getKeeps();
            store.close();
            showNews(list);
        }
        // 932 reapplies the read marks from prefs to the current items.
        handler.sendEmptyMessage(932);
    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        textColorSub = getResources().getColor(R.color.text_color_dark_sub);
        prefs = getActivity().getSharedPreferences("prefs_read_news",
                Context.MODE_MULTI_PROCESS);
        // column must be set before initViews, which compares it, and swipeRefresh before message
        // 903, which loadNews uses.
        column = getArguments().getString("news_column");
        this.swipeRefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_container);
        this.swipeRefresh.setOnRefreshListener(this);
        this.swipeRefresh.setColorScheme(R.color.orange_600, R.color.orange_600,
                R.color.orange_600, R.color.orange_600);
        initViews(rootView);
        // The first load is queued rather than called, so it runs after onViewCreated returns.
        handler.sendEmptyMessage(903);
    }


}
