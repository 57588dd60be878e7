/*
 * Loads a page of public comments for M2001KGameTop10, with activity.page choosing the mode. Page
 * 0 is a full reload that shows the loading bar and replaces dayComments. Any other value is sent
 * as last_id, the footer spinner is shown, and the returned page is appended to dayComments by way
 * of weekComments. When the task finishes, every loading indicator is hidden whatever the outcome.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;
import android.view.View;

import com.fx678.finace.m2001.data.ApiResponse;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 评论加载线程
 */
class Top10CommentsTask extends AsyncTask<Void, Integer, String> {
    final M2001KGameTop10 activity;

    Top10CommentsTask(M2001KGameTop10 activity) {
        this.activity = activity;
    }

    protected String fetchComments(Void... params) {

        // Starting from "error" makes a failed request skip the list update in showComments.
        String result = "error";
        try {
            // The request is the loader's auth params plus last_id set to the page number; for
            // example, page 57 sends last_id=57 and a reload sends last_id=0.
            List<NameValuePair> postParams = activity.loader.buildAuthParams();
            postParams.add(new BasicNameValuePair("last_id", activity.page + ""));
            result = activity.loader.postForm("http://data.example/society/game_kline/status_public_show.php", postParams);
        } catch (Exception e) {
            e.printStackTrace();
            // The failure is reported from the background thread by sending message 1 to the
            // handler, where CommentHandler shows the error dialog.
            activity.sendMessage(activity.handler, 1);
        }
        return result;
    }

    protected void showComments(String result) {
        // Indicators are reset before the result is checked, so a failed request does not leave
        // the spinner or the refresh animation running.
        activity.loadingBar.setVisibility(View.GONE);
        activity.footerLoading.setVisibility(View.GONE);
        activity.refreshLayout.setRefreshing(false);
        activity.listView.setVisibility(View.VISIBLE);

        if (!result.equals("error")) {
            ApiResponse temp = activity.loader.parseApiResponse(result);

            // A nonzero code shows the server's msg and leaves the current list untouched.
            if (temp.getCode() == 0) {
                if (activity.page == 0) {
                    activity.dayComments = temp.getPublicComments();
                    activity.refreshList();
                } else {
                    // The append path requires dayComments to be non-null already, because the new
                    // page is added after the existing entries before showMoreFooter is called.
                    activity.weekComments = temp.getPublicComments();
                    activity.dayComments.addAll(activity.weekComments);
                    activity.showMoreFooter();
                }
            } else {
                activity.showMessage(temp.getMsg());
            }
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetchComments(params);
    }

    @Override
    protected void onPostExecute(String result) {
        showComments(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // A reload resets the footer text and hides the list behind the loading bar. A further
        // page instead hides the footer text and shows the footer's progress view.
        if (activity.page == 0) {
            activity.moreText.setText("更多...");
            activity.loadingBar.setVisibility(View.VISIBLE);
            activity.listView.setVisibility(View.INVISIBLE);
        }
        if (activity.page != 0) {
            activity.moreText.setVisibility(View.GONE);
            activity.footerLoading.setVisibility(View.VISIBLE);
        }
    }
}
