/*
 * Runs on the main thread and applies the results the background tasks produce, dispatching on
 * msg.what. Codes 12 and 13 parse comment and history pages, 111 fills the profile header, 929
 * inserts a comment just posted, and 1 opens the error dialog. Codes 903, 2 and 930 reset a paging
 * cursor and start a reload. Both lists page the same way: a zero cursor replaces the list, any
 * other value appends, and an empty extra page sets the footer text to say everything is loaded.
 */
package com.fx678.finace.m2001.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.m2001.data.M2001Bean;
import com.fx678.finace.m2001.data.ApiResponse;

import java.util.ArrayList;

class PersonalCenterHandler extends Handler {
    
    final M2001PersonalCenter activity;
    
    PersonalCenterHandler(M2001PersonalCenter personalCenter) {
        this.activity = personalCenter;
    }
    
    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        switch (what) {
            case 12:
                String resultStr = (String) msg.obj;
                // If parsing returns null, nothing below runs, and spinners and refresh indicators
                // stay as LoadCommentsTask left them.
                ApiResponse response = activity.networkClient.parsePersonalCommentList(resultStr);
                if (response != null) {
                    if (response.getCode() == 0) {
//获取第一次评论时
                        if (activity.lastCommentId == 0) {
                            // A first page replaces the list outright. If it is null or empty the
                            // list stays hidden, since showComments is called only when there is
                            // at least one comment.
                            activity.comments = response.getPersonalComments();
                            activity.commentRefresh.setRefreshing(false);
                            if (activity.comments != null && activity.comments.size() > 0) {
                                activity.showComments();
                            }
                        } else {
//加载更多数据
                            activity.commentFooterText.setVisibility(View.VISIBLE);
                            activity.commentFooterProgress.setVisibility(View.GONE);
                            
                            activity.moreComments = response.getPersonalComments();
                            if (activity.moreComments != null && activity.moreComments.size() > 0) {
                                // Appending keeps the earlier pages. For example, 10 loaded
                                // comments plus a page of 10 give 20 rows, and the footer moves to
                                // position 20.
                                activity.comments.addAll(activity.moreComments);
                                activity.commentRefresh.setRefreshing(false);
                                activity.commentAdapter.notifyDataSetChanged();
                            } else {
                                // An empty page leaves lastCommentId unchanged, so another footer
                                // tap sends the same request again.
                                activity.commentFooterText.setText("已全部加载完!");
                            }
                        }
                    } else {
                        // A non-zero code shows the server's message and leaves the list as it
                        // was.
                        Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case 903://评论刷新
                // 903 comes from the swipe gesture through onRefresh.
                activity.lastCommentId = 0;
                activity.loadComments(new LoadCommentsTask(activity));
                break;
//异常
            case 1:
                String rr = "异常";
                activity.showErrorDialog(rr, what);
                break;
            case 929:
                activity.commentInput.setText("");
                activity.commentButton.setEnabled(true);
                // msg.obj is the ApiResponse that PostCommentTask parsed.
                ApiResponse personalCommentHandlerMap = (ApiResponse) msg.obj;
                // The new comment goes to the top, of an empty list when none has loaded.
                if (activity.comments == null) {
                    activity.comments = new ArrayList<M2001Bean.M2001PersonalComment>();
                }
                // Index 0 puts the new comment above all the existing ones. showComments then also
                // reveals the list if it was still hidden.
                activity.comments.add(0, personalCommentHandlerMap.getPersonalComment());
                activity.showComments();
                break;
            case 111:
                // LoadUserInfoTask sets userInfo and userLevel together from the same response
                // before sending 111.
                if (activity.userInfo != null) {
                    activity.levelView.setText(activity.userLevel.getLevel_name());
                    activity.usernameView.setText(activity.userInfo.getUser_name());
                    activity.totalView.setText("场次" + "(" + activity.userInfo.getPlay_totals() + ")");
                    activity.winView.setText("胜" + "(" + activity.userInfo.getPlay_win() + ")");
                    activity.scoreView.setText("积分" + "(" + activity.userInfo.getScore_totals() + ")");
                }
                break;
            case 2:
                activity.lastCommentId = 0;
                activity.loadComments(new LoadCommentsTask(activity));
                // History reloads 2 seconds after the comments, without holding the UI thread.
                activity.messageHandler.sendEmptyMessageDelayed(930, 2000);
                break;
            case 13:
                String historyResult = (String) msg.obj;
                // History success is judged by the status code from parseStatusMessage, the same
                // check LoadUserInfoTask uses, rather than by a parsed response code.
                String flag = activity.networkClient.parseStatusMessage(historyResult).split(":")[0];
                if (flag.equals("0")) {
                    if (activity.historyLastId == 0) {
                        // A first page replaces historyRecords and stops the pull-to-refresh
                        // indicator.
                        activity.historyRecords = activity.networkClient.parsePlayRecords(historyResult);
                        activity.historyRefresh.setRefreshing(false);
                        activity.historyAdapter.notifyDataSetChanged();
                    } else {
                        activity.historyMoreText.setVisibility(View.VISIBLE);
                        activity.historyFooterProgress.setVisibility(View.GONE);
                        
                        activity.moreHistoryRecords = activity.networkClient.parsePlayRecords(historyResult);
                        if (activity.moreHistoryRecords != null && activity.moreHistoryRecords.size() > 0) {
                            // Further pages are appended, so historyRecords must already hold the
                            // first page.
                            activity.historyRecords.addAll(activity.moreHistoryRecords);
                            activity.historyRefresh.setRefreshing(false);
                            activity.historyAdapter.notifyDataSetChanged();
                        } else {
                            activity.historyMoreText.setText("已全部加载完!");
                        }
                    }
                }
                break;
            case 930:
                // 930 arrives two seconds after case 2 and always restarts history from the first
                // page.
                activity.historyLastId = 0;
                activity.loadPlayRecords(new LoadPlayRecordsTask(activity));
                break;
            default:
                break;
        }
    }
    
}
