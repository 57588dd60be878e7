/*
 * Fetches one page of the user's private comments off the UI thread. onPreExecute shows either the
 * full-screen spinner or the footer spinner, depending on whether lastCommentId is zero. The
 * background step posts the auth params plus channel_user_id and last_id. onPostExecute hides both
 * spinners and forwards the raw response to the activity's handler as message 12, where it is
 * parsed and stored. A failed request sends message 1, which opens the error dialog, and returns
 * "error", which makes the result step show a toast.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

class LoadCommentsTask extends AsyncTask {
    
    final M2001PersonalCenter activity;
    
    LoadCommentsTask(M2001PersonalCenter personalCenter) {
        this.activity = personalCenter;
    }
    
//加载评论的异步加载函数
    protected String fetchComments(Void... voids) {
        String resultStr = "";
        try {
            List<NameValuePair> postPropertyList = activity.networkClient.buildAuthParams();
            postPropertyList.add(new BasicNameValuePair("channel_user_id", activity.userId));
            postPropertyList.add(new BasicNameValuePair("last_id", "" + activity.lastCommentId));
            resultStr = activity.networkClient.postForm("http://data.example/society/game_kline/status_private_show.php", postPropertyList);
        } catch (Exception e1) {
            e1.printStackTrace();
            // This runs on the worker thread and only posts a message, so the handler shows the
            // dialog on the UI thread.
            activity.sendMessage(activity.messageHandler, 1);
            // "error" is the value onCommentsLoaded checks for to choose the failure toast.
            resultStr = "error";
        }
        return resultStr;
    }
    
    protected void onCommentsLoaded(String resultStr) {
        // Both spinners are hidden whatever the outcome, because onPreExecute showed only one of
        // them.
        activity.commentProgress.setVisibility(View.GONE);
        activity.commentFooterProgress.setVisibility(View.GONE);
        if (!resultStr.equals("error")) {
            Message msg = new Message();
            msg.obj = resultStr;
            msg.what = 12;
            activity.messageHandler.sendMessage(msg);
        } else {
            Toast.makeText(activity, "评论记录获取失败，请刷新重试！", Toast.LENGTH_SHORT).show();
        }
    }
    
    @Override
    protected Object doInBackground(Object[] objects) {
        // The cast holds because loadComments always executes with a Void[] array.
        return fetchComments((Void[]) objects);
    }
    
    @Override
    protected void onPostExecute(Object o) {
        onCommentsLoaded((String) o);
    }
    
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
//第一页
        if (activity.lastCommentId == 0) {
            activity.commentFooterText.setText("更多...");
            activity.commentProgress.setVisibility(View.VISIBLE);
            activity.commentListView.setVisibility(View.INVISIBLE);
        }
//加载更多
        if (activity.lastCommentId != 0) {
            // For a further page only the footer changes: its label gives way to the footer
            // spinner, and the rows already shown stay visible.
            activity.commentFooterText.setVisibility(View.GONE);
            activity.commentFooterProgress.setVisibility(View.VISIBLE);
        }
    }
    
}
