/*
 * Scrolls the news list smoothly back to its first row when the attached view is clicked.
 */
package com.fx678.finace.fragments;

import android.view.View;

class FreshNewsScrollToTopListener  implements View.OnClickListener
{
  FreshNewsScrollToTopListener(FreshNewsf freshNewsf)
  {
    this.owner = freshNewsf;
  }

  @Override
  public void onClick(View v)
  {
    	this.owner.newsListView.smoothScrollToPosition(0);
  }

final  FreshNewsf owner;
}
