/*
 * Runs the news fragment's UI updates keyed by message code: two codes set the load-more label
 * text, one posts the fragment's notification when enabled and refreshes the list, one marks a
 * news id as read, one refreshes read states, and one stops refreshing and shows a network-failure
 * toast.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.account.model.NotifySettings;

class FreshNewsHandler extends Handler
{
  FreshNewsHandler(FreshNewsf paramFreshNewsf)
  {
    this.owner = paramFreshNewsf;
  }

  @Override
  public void handleMessage(Message msg)
  {
    switch (msg.what)
    {
    case 894:
        this.owner.moreText.setText("加载中...");
        return;
    case 895:
        this.owner.moreText.setText("更多...");
        return;
    case 928:
        if (NotifySettings.isNotifyEnabled(owner.getActivity())) {
            // The owner's pageSize is passed as the notification id, so posts with the same value
            // replace one another.
            this.owner.notificationManager.notify(this.owner.pageSize, this.owner.notification);
        }
        this.owner.refreshList();
        return;
    
    case 931:
      this.owner.markAsRead((String)msg.obj);
      return;
    case 932:
      
      this.owner.refreshReadStates();
      return;
    case 899:
        owner.refreshLayout.setRefreshing(false);
        owner.loadingBar.setVisibility(View.GONE);
        Toast.makeText(owner.getActivity(), "(｡•ˇ‸ˇ•｡) 您的网络比较差,无法直播实时资讯", Toast.LENGTH_LONG).show();
    	return;
    default:
        return;
    }
  }

  final FreshNewsf owner;
}
