/*
 * Maps the tapped row's position to the user_id in the fragment's top10List and hands it to the
 * fragment's Top10ItemClick listener. The list indices must therefore match the rows shown.
 */
package com.fx678.finace.m2001.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击排行榜的一行, 打开该用户的个人中心
 */
class Top10ItemClickListener implements AdapterView.OnItemClickListener {

	final Top10Fragment fragment;

	Top10ItemClickListener(Top10Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fragment.listener.onUserClick(fragment.top10List.get(position).getUser_id());
	}
}
