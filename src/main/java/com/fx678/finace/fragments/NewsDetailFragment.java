package com.fx678.finace.fragments;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.fx678.finace.db.NewsKeepDao;
import com.fx678.finace.util.NetworkUtils;
import com.yuanyoudashi.finace.R;

import org.json.JSONObject;

/**
 * 资讯详情: 从 news.asp?id= 读取文章 (JSON: title, time, author, content), 可收藏和分享.
 * 参数 link 为文章地址.
 */
public class NewsDetailFragment extends Fragment {

    boolean dataLoaded;
    final Handler handler = new DetailHandler(this);
    View loadingBar;
    String content, title, time, author, newsId;
    TextView titleView, timeView, sourceView, contentView, favoriteText;
    View contentLayout;
    View favoriteButton;
    View favoriteIcon;
    Animation favoriteAnim;
    boolean favorited;
    NewsKeepDao keepDao;
    private String link;

    void sendWhat(int what) {
        handler.sendEmptyMessage(what);
    }

    /**
     * 读取文章, 在后台线程执行.
     */
    void loadDetail() throws Exception {
        JSONObject article = new JSONObject(new NetworkUtils().httpGet(link));
        title = article.getString("title");
        time = article.getString("time");
        author = article.getString("author");
        content = article.getString("content");
        dataLoaded = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.infordetailview_viewpager, container, false);
        link = getArguments().getString("link");
        newsId = link.substring(link.indexOf("id=") + 3);
        loadingBar = view.findViewById(R.id.pb);
        titleView = (TextView) view.findViewById(R.id.newsDetailTitle);
        timeView = (TextView) view.findViewById(R.id.newsDetailTime);
        sourceView = (TextView) view.findViewById(R.id.author);
        contentView = (TextView) view.findViewById(R.id.newsDetail);
        contentLayout = view.findViewById(R.id.newsdetial_scrollview);
        favoriteButton = view.findViewById(R.id.keep);
        favoriteText = (TextView) view.findViewById(R.id.tv_keep);
        favoriteIcon = view.findViewById(R.id.im_keep);
        favoriteAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.addkeep);
        keepDao = new NewsKeepDao(getActivity());
        favorited = keepDao.isKept(newsId);
        keepDao.close();
        favoriteText.setText(favorited ? "已收藏" : "收藏");
        favoriteIcon.setBackgroundResource(favorited ? R.drawable.ic_action_important_keeped : R.drawable.ic_action_important);
        favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        view.findViewById(R.id.screenshot).setOnClickListener(new ShareClickListener(this));
        new DetailLoadTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        return view;
    }
}
