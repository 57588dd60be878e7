/*
 * Handles taps on the news list: the position one past the last news item asks the fragment to
 * load more, and a news row maps back to its list element in reverse order, matching the adapter.
 */
package com.fx678.finace.fragments;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.data.FreshNew;

class FreshNewsItemClickListener implements AdapterView.OnItemClickListener
{
  FreshNewsItemClickListener(FreshNewsf paramFreshNewsf)
  {
    this.owner = paramFreshNewsf;
  }

@Override
public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		try {
			if ((this.owner.newsList.size() > 0)&& (this.owner.newsList.size() == position)) {
				this.owner.loadMore();
			} else {
				// Only ids of exactly 18 characters with a type other than 118 open; the id is
				// first sent as message 931 so the handler marks it read, then the detail opens
				// with an empty final argument.
				if ((this.owner.newsList.size() > 0)
						&& (this.owner.newsList.size() > position)
						&& (((FreshNew) this.owner.newsList.get(
								this.owner.newsList.size() - 1 - position))
								.getNewsid().length() == 18) && (((FreshNew) this.owner.newsList.get(this.owner.newsList.size() - 1 - position))
									.getNewstype() != 118)) {
					Message localMessage = this.owner.handler.obtainMessage();
					localMessage.what = 931;
					localMessage.obj = ((FreshNew) this.owner.newsList.get(this.owner.newsList.size() - 1 - position))
							.getNewsid();
					this.owner.handler.sendMessage(localMessage);
					FreshNew fresh = (FreshNew)this.owner.newsList.get(this.owner.newsList.size() - 1 - position);
					if (!"".equals(fresh.getNewsid()))
						this.owner.openNewsDetail(
								fresh.getNewsid(),
								fresh.getNewstitle(),
								fresh.getPublishtime(),
								"");
				}
			}
		} catch (Exception e) {
		}
	}

final  FreshNewsf owner;
}
