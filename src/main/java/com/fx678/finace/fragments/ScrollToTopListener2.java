package com.fx678.finace.fragments;

import android.view.View;

class ScrollToTopListener2  implements View.OnClickListener
{
  ScrollToTopListener2(FreshNewsf freshNewsf)
  {
    this.owner = freshNewsf;
  }

  @Override
  public void onClick(View arg0)
  {
    	// Scrolls the news list back to the first row with animation.
    	this.owner.newsListView.smoothScrollToPosition(0);
  }

final  FreshNewsf owner;
}
