/*
 * Shows one kept article read from the local keep store and lets the user toggle its kept state or
 * share a long screenshot of it. onCreateView reads the newsid argument, wires the views, sets the
 * keep icon from the store and starts NewsDetailLoadTask. That task fills the article fields off
 * the main thread and then posts message 902 so NewsDetailHandler copies them into the views. The
 * package-private fields are the state shared with the listener, handler and task classes, which
 * read and write them directly, and sharing goes through message 890 and ScreenshotTask.
 */
package com.fx678.finace.fragments;

import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.fx678.finace.data.NewsKeep;
import com.fx678.finace.db.NewsKeepDao;
import com.yuanyoudashi.finace.R;

import java.io.File;

public class KeepDetailFragment extends Fragment {
    String newsId = "";
    String newsTitle;
    String newsTime;
    String newsContent;
    String newsAuthor;
    private String emptyText = "";
    TextView titleView, timeView, contentView, authorView;
    TextView keepText;
    boolean isKept = false;
    NewsKeepDao keepDao;
    Animation keepAnimation;
    ImageView keepIcon;
    LinearLayout screenshotButton;
    ScrollView scrollView;
    String screenshotPath;
    TextView shareText;
    ProgressBar progressBar;
    boolean screenshotSaved = false;
    LinearLayout keepButton;
    boolean shareEnabled;
    /**
     * Created with the fragment; the no-argument Handler constructor binds it to the looper of the
     * thread that constructs the fragment, and the background tasks post to it through
     * sendMessage.
     */
    final Handler handler = new NewsDetailHandler(this);

    final void sendMessage(int what) {
        handler.sendEmptyMessage(what);
    }

    final void generateLongImage() {
        ScreenshotTask createImageTask = new ScreenshotTask(this);
        // executeOnExecutor exists only from API 11, where plain execute runs tasks one at a time;
        // the pool executor lets this task run alongside others. The null arguments are not read
        // by the task.
        if (Build.VERSION.SDK_INT >= 11) {
            createImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null});
        } else {
            createImageTask.execute(new String[]{null, null});
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
    }


    private void loadNewsDetail() {

        NewsDetailLoadTask loadDetailTask = new NewsDetailLoadTask(this);

        if (Build.VERSION.SDK_INT >= 11) {
            loadDetailTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{null, null, null});
        } else {
            loadDetailTask.execute(new String[]{null, null, null});
        }
    }

    /**
     * Returns the external storage directory as a string when its state is MEDIA_MOUNTED;
     * otherwise it shows a toast and returns an empty string, which ScreenshotTask still prefixes
     * to its file path.
     */
    final String getSdCardPath() {
        File sdcardDir = null;
        String path = "";
        boolean sdcardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdcardExist)
            sdcardDir = Environment.getExternalStorageDirectory();
        if (sdcardDir == null) {
            Toast.makeText(getActivity(), "没有查找到SD卡", Toast.LENGTH_SHORT).show();
        } else {
            path = sdcardDir.toString();
        }
        return path;
    }

    /**
     * Runs on the NewsDetailLoadTask background thread. Every row returned for newsId overwrites
     * the article fields, so with duplicate rows the last one wins and with no rows the fields
     * keep their previous values.
     */
    public void loadKeptNews(){
        keepDao.open();
        Cursor cursor = keepDao.queryById(newsId);
        while (cursor.moveToNext()) {
            NewsKeep tempNewsKeep = new NewsKeep();
            tempNewsKeep.setNewstime(cursor.getString(cursor
                    .getColumnIndex("newstime")));
            tempNewsKeep.setNewstitle(cursor.getString(cursor
                    .getColumnIndex("newstitle")));
            tempNewsKeep.setNewscontent(cursor.getString(cursor
                    .getColumnIndex("newscontent")));
            tempNewsKeep.setAuthor(cursor.getString(cursor
                    .getColumnIndex("author")));
            tempNewsKeep.setType(cursor.getString(cursor
                    .getColumnIndex("type")));

            newsTime = tempNewsKeep.getNewstime();
            newsTitle = tempNewsKeep.getNewstitle();

            newsAuthor = tempNewsKeep.getAuthor();
            newsContent = tempNewsKeep.getNewscontent();
            newsContent = newsContent.trim();
        }
        keepDao.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        shareEnabled = true;

        View rootView = inflater.inflate(R.layout.infordetailview_viewpager, container, false);
        // The fragment needs a newsid argument; it keys both the keep lookup and the detail load.
        newsId = getArguments().getString("newsid");
        shareText = (TextView) rootView.findViewById(R.id.tv_share);
        titleView = (TextView) rootView.findViewById(R.id.newsDetailTitle);
        timeView = (TextView) rootView.findViewById(R.id.newsDetailTime);
        contentView = (TextView) rootView.findViewById(R.id.newsDetail);

        registerForContextMenu(contentView);

        keepAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.addkeep);
        authorView = (TextView) rootView.findViewById(R.id.author);

        progressBar = (ProgressBar) rootView.findViewById(R.id.pb);

        keepText = (TextView) rootView.findViewById(R.id.tv_keep);
        keepIcon = (ImageView) rootView.findViewById(R.id.im_keep);
        keepDao = new NewsKeepDao(getActivity());

        //如果已经收藏则
        isKept = keepDao.isKept(newsId);
        keepDao.close();
        // The icon and label set here are the two states KeepClickListener swaps between on each
        // toggle.
        if (isKept) {
            keepIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_important_keeped));
            keepText.setText("已收藏");
        } else {
            keepIcon.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_action_important));
            keepText.setText("收藏");
        }

        // On API 11 and below the progress bar is hidden from the start; otherwise it stays until
        // message 902 hides it.
        if (Build.VERSION.SDK_INT <= 11) {
            progressBar.setVisibility(View.GONE);
        }
        scrollView = (ScrollView) rootView.findViewById(R.id.newsdetial_scrollview);

        screenshotButton = (LinearLayout) rootView.findViewById(R.id.screenshot);
        screenshotButton.setOnClickListener(new ScreenshotClickListener(this));

        keepButton = (LinearLayout) rootView.findViewById(R.id.keep);
        keepButton.setOnClickListener(new KeepClickListener(this));

        // Started last so every view that the handler's 902 case touches has already been looked
        // up.
        loadNewsDetail();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != keepDao) {
            keepDao.close();
        }
    }

    /**
     * Closes the DAO whenever the fragment pauses; KeepClickListener and loadKeptNews open it
     * again before each use.
     */
    @Override
    public void onPause() {
        super.onPause();
        keepDao.close();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
