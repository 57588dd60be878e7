/*
 * Supplies rows for the saved-news list: the row count and getItem come from the owning
 * KeepListFragment's keeps, while each row's headline and time text come from the maps in items,
 * read by the keys "newsTypeHead" and "newsTypeTime". A recycled convertView is reused when given,
 * otherwise newslistitems is inflated.
 */
package com.fx678.finace.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.activitys.Tab_NewsA;
import com.yuanyoudashi.finace.R;

import java.util.List;
import java.util.Map;

/**
 * news 列表内容适配器
 *
 */
class KeepListAdapter extends BaseAdapter {
	final KeepListFragment ctx;

	private Tab_NewsA activity;
	private List<? extends Map<String, ?>> items;

	public KeepListAdapter(KeepListFragment ctx, Context context,
			List<? extends Map<String, ?>> items) {
		this.ctx = ctx;
		// The context must be a Tab_NewsA; any other context makes this constructor throw
		// ClassCastException.
		activity = (Tab_NewsA) context;
		this.items = items;
	}

	public int getCount() {
		return ctx.keeps.size();
	}

	public Object getItem(int position) { 
		return ctx.keeps.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		int con = ctx.keeps.size();
		if (position >= 0 && con > 0) {
			if (convertView == null) {
				v = LayoutInflater.from(activity).inflate(R.layout.newslistitems,
						null);
			} else {
				v = convertView;
			}
			TextView newsHead = (TextView) v.findViewById(R.id.newsHead);
			TextView newsTime = (TextView) v.findViewById(R.id.newsTime);
			Map<String, ?> news = items.get(position);
			newsHead.setText((String) news.get("newsTypeHead"));
			newsTime.setText((String) news.get("newsTypeTime"));
		}
		return v;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

}
