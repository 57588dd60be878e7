/*
 * Shows a live feed of short news items with a first load, paging, read marks and pushed items.
 * onCreateView builds the views and starts LoadNewsTask; onAttach creates a LiveNewsService and
 * registers UDP_BR, which parses each broadcast into a FreshNew, adds it to newsList and posts
 * code 928 to FreshNewsHandler. Read news ids are kept as one comma-joined string in the
 * prefs_read_news preferences: markAsRead appends to it and refreshReadStates marks items found in
 * it. Tapping an item opens NewsDetailViewFA with one-item lists.
 */
package com.fx678.finace.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fx678.finace.data.FreshNew;
import com.fx678.finace.m1006.country.CountryFlagMap;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.callback.MessageCallback;
import com.fx678.finace.quote.LiveNewsService;
import com.fx678.finace.util.JsonParser;
import com.fx678.finace.util.LiveNewsSocket;
import com.fx678.finace.util.NetworkUtils;
import com.fx678.finace.util.ReadIds;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时资讯
 */
public class FreshNewsf extends Fragment implements
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Package-visible fields are read and written by FreshNewsHandler, FreshNewsAdapter, the load
     * tasks and the listeners, each of which is given this fragment.
     */
    ListView newsListView;
    TextView moreText;
    ProgressBar moreProgress;
    ProgressBar loadingBar;
    private TextView titleView;

    LayoutInflater inflater;
    CountryFlagMap countryFlags;
    private LiveNewsService loadingIndicator;
    FreshNewsAdapter adapter;
    List<FreshNew> newsList;

    String position = "0";
    int pageSize = 47;
    int subTextColor;
    SwipeRefreshLayout refreshLayout;

    private SharedPreferences readPrefs;
    private BroadcastReceiver udpReceiver;

    // 用于Notification通知
    NotificationManager notificationManager;
    Notification notification;

    // 用于更新UI的Handler
    Handler handler = new FreshNewsHandler(this);

    // 初始化ListView
    private void initViews(View view) {
        newsListView = (ListView) view.findViewById(R.id.newslistview);

        // The footer gets a null parent because it goes into the list as a footer view, not into
        // this layout.
        LayoutInflater appInflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View footerView = appInflater.inflate(R.layout.freshnewsfoot, null,
                false);

        moreText = (TextView) footerView.findViewById(R.id.newsmore);
        moreProgress = (ProgressBar) footerView.findViewById(R.id.newsmore_pb);
        // The footer spinner starts hidden.
        moreProgress.setVisibility(View.GONE);

        // Added before any adapter is set; before API 19 addFooterView must come before
        // setAdapter.
        newsListView.addFooterView(footerView);

        newsListView.setOnItemClickListener(new FreshNewsItemClickListener(this));

        loadingBar = (ProgressBar) view.findViewById(R.id.pb);
    }

    @SuppressLint("NewApi")
    private void loadNews() {
        LoadNewsTask loadNewsTask = new LoadNewsTask(this);
        // Offline, only code 899 is posted and no task starts.
        if (NetworkUtils.isNetworkAvailable(this.getActivity())) {
            // From API 11, execute() runs tasks one at a time on a shared thread, so the thread
            // pool lets this load run beside other tasks; older versions already run execute() in
            // parallel.
            if (Build.VERSION.SDK_INT >= 11)
                loadNewsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        null, null, null);
            else
                loadNewsTask.execute(null, null, null);
        } else
            this.handler.sendEmptyMessage(899);// 网络不可用
    }

    @SuppressLint("NewApi")
    final void loadMore() {
        // Same network check and executor choice as loadNews, using LoadMoreNewsTask.
        LoadMoreNewsTask loadMoreNewsTask = new LoadMoreNewsTask(this);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (Build.VERSION.SDK_INT >= 11)
                loadMoreNewsTask.executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, null, null, null);
            else
                loadMoreNewsTask.execute(null, null, null);
        } else
            this.handler.sendEmptyMessage(899);// 网络不可用
    }

    @Override
    public void onRefresh() {
        // Restarts the live service: stop, reinit LiveNewsSocket, then resume; online with no
        // loadingIndicator, as when the cast in onAttach failed, nothing happens.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            if (loadingIndicator != null) {
                loadingIndicator.stop();
                LiveNewsSocket.init();
                loadingIndicator.resume();
            }
        } else
            handler.sendEmptyMessage(899);
    }

    /**
     * Example: a stored "12" and newsId "42" give "12,42"; an id ReadIds.contains already finds is
     * not added again, and nothing is written while newsList is null.
     */
    public void markAsRead(String newsId) {
        if (this.newsList != null) {
            String read_id = readPrefs.getString("read_news_id", "");
            if (!ReadIds.contains(read_id, newsId)) {
                read_id += "," + newsId;
                readPrefs.edit().putString("read_news_id", read_id).commit();
            }
        }
    }

    public void openNewsDetail(String id, String title, String time,
                               String content) {
        // Each list holds one entry, so the detail screen gets a one-item set at position 0; the
        // content goes under the newsData_images key.
        ArrayList<String> li_ids = new ArrayList<String>();
        li_ids.add(id);
        ArrayList<String> li_titles = new ArrayList<String>();
        li_titles.add(title);
        ArrayList<String> li_times = new ArrayList<String>();
        li_times.add(time);
        ArrayList<String> li_contents = new ArrayList<String>();
        li_contents.add(content);
        ArrayList<String> li_columns = new ArrayList<String>();
        li_columns.add("NEWS_KUAI_XUN");

        Intent toIntent = new Intent(this.getActivity(),
                NewsDetailViewFA.class);
        toIntent.putStringArrayListExtra("newsData_ids", li_ids);
        toIntent.putStringArrayListExtra("newsData_titles", li_titles);
        toIntent.putStringArrayListExtra("newsData_times", li_times);
        toIntent.putStringArrayListExtra("newsData_images", li_contents);
        toIntent.putStringArrayListExtra("newsData_columns", li_columns);
        toIntent.putExtra("news_column", "NEWS_KUAI_XUN");
        toIntent.putExtra("news_position", "0");

        startActivity(toIntent);
        // Zero for both animations turns off the transition.
        this.getActivity().overridePendingTransition(0, 0);
    }

    /**
     * Only sets state 1 for ids found in the stored string; no item goes back to unread here.
     */
    public synchronized void refreshReadStates() {
        if (adapter != null && this.newsList != null
                && this.newsList.size() > 0) {
            String read_ids = readPrefs.getString("read_news_id", "");
            for (int i = 0; i < this.newsList.size(); i++) {
                if (ReadIds.contains(read_ids, this.newsList.get(i).getNewsid()))
                    this.newsList.get(i).setReadState(1);
            }
            adapter.notifyDataSetChanged();
        }
    }

    public void showNews() {
        if (this.newsList != null) {
            loadingBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
            // A new adapter is made on each call, then read marks are set again before it is
            // notified.
            this.adapter = new FreshNewsAdapter(this, getActivity());
            this.newsListView.setAdapter(this.adapter);
            refreshReadStates();
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Unlike showNews, keeps the current adapter and only notifies it.
     */
    public void refreshList() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // The activity must implement MessageCallback; if not, the cast throws, the catch
            // drops it, and neither the service nor the receiver is set up.
            this.loadingIndicator = new LiveNewsService(null, (MessageCallback) activity, null, null);
            this.udpReceiver = new UDP_BR();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.yuanyoudashi.finace.broadcastreceiver.liveudp");
            // Only broadcasts from senders that hold the given permission reach the receiver.
            this.getActivity().registerReceiver(this.udpReceiver, filter, "com.yuanyoudashi.finace.permission.BROADCAST", null);
        } catch (ClassCastException e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        this.notificationManager = (NotificationManager) getActivity()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        this.notification = new Notification();
        // The platform posts no notification without a small icon.
        this.notification.icon = R.drawable.ht_default_notify;
        this.subTextColor = this.getResources().getColor(
                R.color.text_color_dark_sub);

        String soundUri = NotifySettings.getNotifySound(getActivity());
        // An empty setting leaves the notification with no custom sound.
        if (!"".equals(soundUri)) {
            Uri uri = Uri.parse(soundUri);
            this.notification.sound = uri;
        }

        this.countryFlags = new CountryFlagMap();
        this.newsList = new ArrayList<FreshNew>();

        View view = inflater.inflate(R.layout.freshnews_f, container, false);

        this.inflater = LayoutInflater.from(getActivity());

        this.titleView = (TextView) view.findViewById(R.id.title_tv);

        // 下拉刷新
        refreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        refreshLayout.setOnRefreshListener(this);

        refreshLayout.setColorScheme(R.color.primary, R.color.primary,
                R.color.primary, R.color.primary);

        // The pull gesture is off; the spinner is turned on in code and showNews turns it off.
        refreshLayout.setEnabled(false);

        refreshLayout.setRefreshing(true);

        this.initViews(view);

        this.loadNews();

        // MODE_MULTI_PROCESS makes this process see changes that other processes write to the
        // file.
        this.readPrefs = getActivity().getSharedPreferences("prefs_read_news",
                Context.MODE_MULTI_PROCESS);
        getActivity().findViewById(R.id.title)
                .setOnClickListener(new FreshNewsScrollToTopListener(this));
        return view;
    }

    @Override
    public void onDestroy() {
        // The field is set to null after unregistering, so a second pass here does nothing.
        if (this.udpReceiver != null) {
            this.getActivity().unregisterReceiver(this.udpReceiver);
            this.udpReceiver = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        handler.sendEmptyMessage(932);
    }

    /**
     * 接收UDP推送的快讯数据
     */
    public class UDP_BR extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String receivedContent = intent.getStringExtra("onUDP_push");
            // Only text containing both braces is parsed; a parse error leaves news null, and then
            // the push is dropped.
            if (receivedContent.trim().indexOf("{") >= 0
                    && receivedContent.trim().indexOf("}") >= 0) {
                FreshNew news = null;
                JsonParser parser = new JsonParser();
                try {
                    news = parser.parseNews(receivedContent.trim());
                } catch (Exception e) {
                }

                if (news != null) {
                    // No Handler was given at registration, so onReceive runs on the main thread,
                    // the same one the list adapter uses.
                    FreshNewsf.this.newsList.add(news);
                    FreshNewsf.this.handler.sendEmptyMessage(928);
                }
            }
        }

    }

}
