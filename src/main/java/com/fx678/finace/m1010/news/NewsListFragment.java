/*
 * Shows one news column as a pull-to-refresh list, with a footer that loads the next page.
 * onViewCreated reads the column from the arguments, builds the list and the API client, and
 * requests the first page with lastId "0"; NewsCallback then fills newsList and the adapter. Read
 * article ids are kept in shared preferences and applied to items by refreshReadState. The
 * favorites column is read from NewsDatabase instead of the API and has no footer.
 */
package com.fx678.finace.m1010.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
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
import com.fx678.finace.m1010.api.NewsApi;
import com.fx678.finace.m1010.data.NewsResponse;
import com.fx678.finace.m1010.db.NewsDatabase;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.ReadIds;
import com.fx678.finace.util.TimeUtils;
import com.yuanyoudashi.finace.R;

import java.util.ArrayList;
import java.util.List;

import retrofit.RestAdapter;

public class NewsListFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {


    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView moreText;
    private ProgressBar moreProgressBar;
    int subTextColor;
    /**
     * Holds the column type from the arguments; NEWS_SHOU_CANG marks the favorites column
     * throughout this class and in NewsAdapter.
     */
    String newsColumn = null;
    private SharedPreferences prefs;

    /**
     * Shared with NewsAdapter, NewsCallback and ItemClickListener; it may be null before the first
     * page arrives.
     */
    List<NewsResponse.News> newsList;
    private ListView listView;
    View footerView;
    NewsAdapter adapter;
    private ResultListener loadListener;
    private NewsDatabase newsDatabase;
    private NewsApi newsApi;
    final Handler handler = new ListHandler(this);

    private void initListView(View contentView) {
        adapter = new NewsAdapter(this);
        listView = (ListView) contentView.findViewById(R.id.newslistview);
        LayoutInflater inflater = (LayoutInflater) getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The footer is a separate row after the articles, which is why ItemClickListener treats
        // position == newsList.size() as a footer tap.
        footerView = inflater.inflate(R.layout.freshnewsfoot, null, false);
        moreText = (TextView) footerView.findViewById(R.id.newsmore);
        moreProgressBar = (ProgressBar) footerView.findViewById(R.id.newsmore_pb);
        moreText.setVisibility(View.GONE);

        // The favorites list is read whole from the database, so it gets no footer and no paging.
        if (!newsColumn.equals("NEWS_SHOU_CANG")) //非收藏页为可展开内容
            listView.addFooterView(footerView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener(this));

    }

    final void loadImage(String url, ImageView imageView,int drawableRes){
        Glide.with(this)
                .load(url)
                .placeholder(drawableRes)
                .into(imageView);
    }

    /**
     * Ends a load: the refresh spinner stops and the message replaces the footer's progress bar.
     * NewsCallback calls this on success as well as on failure.
     */
    final void showLoadError(String message) {
        loadListener.onFailure();
        swipeRefreshLayout.setRefreshing(false);
        moreText.setText(message);
        moreText.setVisibility(View.VISIBLE);
        moreProgressBar.setVisibility(View.GONE);
    }

    /**
     * A lastId of "0" asks for the first page; a footer tap passes the id of the last shown item.
     */
    final void loadNews(String type, String lastId) {
        showLoading();
        if ("NEWS_SHOU_CANG".equals(type)) {
            loadFavorites();
            return;
        }
        // The same type, lastId and timestamp are both sent with the request and folded into its
        // signature.
        String unixTime = TimeUtils.getAdjustedUnixTime(getActivity());
        String signStr = buildRequestSign(type, lastId, unixTime);
        newsApi.newsResponse(type, lastId, unixTime, signStr, new NewsCallback(this,type));
    }

    /**
     * Starts a load by reporting onSuccess to the activity's ResultListener and swapping the
     * footer text for its progress bar; the paths that end a load report onFailure.
     */
    private void showLoading() {
        loadListener.onSuccess();
        moreText.setVisibility(View.GONE);
        moreProgressBar.setVisibility(View.VISIBLE);
    }

    private void loadFavorites() {
        // Replaces the list with the saved favorites. The data is read in place, so loading ends
        // at once and the refresh spinner stops here.
        newsList = newsDatabase.getFavoriteNews();
        loadListener.onFailure();
        swipeRefreshLayout.setRefreshing(false);
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    /**
     * The signature is the MD5 hex of newstype, then p, then the timestamp suffix from
     * TimeUtils.lastSixChars, then the sign key, in that order; changing the order changes every
     * signature.
     */
    public String buildRequestSign(String newstype, String p, String timestamp) {
        String tvalue = TimeUtils.lastSixChars(timestamp);
        String raw = newstype + p + tvalue + "YOUR_API_SIGN_KEY";
        String md5Hex = Md5Util.md5(raw);

        return md5Hex;
    }

    @Override
    public void onRefresh() {
        // 下拉刷新
        if (newsList != null) {
            // Clearing first makes the next response replace the list instead of appending to it,
            // since NewsCallback appends only to a non-empty list.
            newsList.clear();
            if (adapter != null)
                adapter.notifyDataSetChanged();
        }
        loadNews(newsColumn, "0");
    }

    /**
     * Read ids are one comma-joined string, for example "" then ",12" then ",12,15". An id counts
     * as read only between its own commas.
     */
    public void markRead(final String id) {
        if (adapter == null) return;
        if (newsList == null) return;
        String ids = prefs.getString("read_news_id", "");
        // An id that is already saved is skipped, so repeated taps on one article never add it
        // twice.
        if (ReadIds.contains(ids, id)) return;
        ids += "," + id;
        prefs.edit().putString("read_news_id", ids).commit();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            loadListener = (ResultListener) activity;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        return inflater.inflate(R.layout.m1010_tab_news_f, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Views are dropped on destroy; NewsCallback checks getActivity before it touches them.
        moreText = null;
        moreProgressBar = null;
        listView = null;
        swipeRefreshLayout = null;
    }

    /**
     * Copies the whole list into five index-aligned string arrays, so the detail pager can page
     * through every article, starting at position.
     */
    public void openDetail(List<NewsResponse.News> list, int position) {


        int size = list.size();
        ArrayList<String> ids = new ArrayList<String>();
        ArrayList<String> titles = new ArrayList<String>();
        ArrayList<String> times = new ArrayList<String>();
        ArrayList<String> images = new ArrayList<String>();
        ArrayList<String> columns = new ArrayList<String>();

        for (int i = 0; i < size; i++) {

            ids.add(list.get(i).getNewsID());
            titles.add(list.get(i).getNewsTitle());
            times.add(list.get(i).getNewsTime());
            images.add(list.get(i).getFirstColImage());
            columns.add(list.get(i).getNewsColumn());
        }
        Intent intent = new Intent(getActivity(), NewsDetailViewFA.class);
        Bundle bundle = new Bundle();

        bundle.putStringArrayList("newsData_ids", ids);
        bundle.putStringArrayList("newsData_titles", titles);
        bundle.putStringArrayList("newsData_times", times);
        bundle.putStringArrayList("newsData_images", images);
        bundle.putStringArrayList("newsData_columns", columns);

        bundle.putString("news_column", columns.get(position));

        // Items from NEWS_XI_DU_SHI_YOU keep that column for the detail screen and pass this
        // list's column as news_keeped_columns; other items get this list's column.
        if ("NEWS_XI_DU_SHI_YOU".equals(list.get(position).getNewsColumn())) {
            bundle.putString("news_column", "NEWS_XI_DU_SHI_YOU");
            bundle.putString("news_keeped_columns", newsColumn);
        } else {
            bundle.putString("news_column", newsColumn);
        }
        // The position is passed as a decimal string, for example "3".
        bundle.putString("news_position", position + "");
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The favorites list is reloaded from the database on each resume, and message 932
        // re-applies read state to whatever list is showing.
        if (newsColumn.equals("NEWS_SHOU_CANG"))
            loadFavorites();
        handler.sendEmptyMessage(932);

    }

    /**
     * Only ever marks items read; NewsCallback resets items to unread before it calls this.
     */
    public synchronized void refreshReadState() {

        if (adapter == null) return;
        if (newsList == null) return;
        if (newsList.size() <= 0) return;

        String read = prefs.getString("read_news_id", "");

        for (int j = 0; j < newsList.size(); j++) {
            if (ReadIds.contains(read, newsList.get(j).getNewsID())) {
                newsList.get(j).setReadState(1);
            }
        }

        adapter.notifyDataSetChanged();

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        subTextColor = getResources().getColor(R.color.text_color_dark_sub);
        prefs = getActivity().getSharedPreferences("prefs_read_news", Context.MODE_MULTI_PROCESS);
        newsDatabase = new NewsDatabase(getActivity());

        // initListView and loadNews both read newsColumn, so it is set before either runs.
        newsColumn = getArguments().getString("news_column");
        swipeRefreshLayout = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorScheme(R.color.orange_600, R.color.orange_600,
                R.color.orange_600, R.color.orange_600);
        initListView(view);

        // The FULL log level makes Retrofit log complete requests and responses.
        RestAdapter restAdapter = new RestAdapter.Builder()
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setEndpoint("http://api.example")
                .build();
        newsApi = restAdapter.create(NewsApi.class);
        loadNews(newsColumn, "0");
    }


}
