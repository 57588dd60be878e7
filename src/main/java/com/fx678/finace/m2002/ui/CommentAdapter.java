/*
 * Adapts the history screen's allComments list to a ListView by reading that shared list on every
 * call instead of keeping a copy, so changes to history.allComments appear after
 * notifyDataSetChanged. Each row is inflated from list_comment_item once and then reused through
 * convertView. Its three text views are filled with a comment's created time, content and user
 * name.
 */
package com.fx678.finace.m2002.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.m2002.data.USDComment;
import com.yuanyoudashi.finace.R;

class CommentAdapter extends BaseAdapter {

	final M2002CommentHistory history;
	
	public CommentAdapter(M2002CommentHistory history, Context context) {
		this.history = history;
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be attached before the first load sets
		// allComments.
		return history.allComments == null ? 0 : history.allComments.size();
	}

	@Override
	public Object getItem(int position) {
		return history.allComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// With an empty list no row is built and null is returned instead of a view.
		if (position >= 0 && history.allComments.size() > 0) {
			if (convertView == null) {
				LayoutInflater inflater = LayoutInflater.from(history);
				convertView = inflater.inflate(R.layout.list_comment_item, null);
			}
			
			TextView tv_datetime = (TextView) convertView.findViewById(R.id.tv_datetime);
			TextView tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			TextView tv_username = (TextView) convertView.findViewById(R.id.tv_username);
			
			USDComment comment = history.allComments.get(position);
			tv_datetime.setText(comment.getCreated_time());
			tv_content.setText(comment.getContent());
			tv_username.setText(comment.getUser_name());
			
		} else {
			convertView = null;
		}
		
		return convertView;
	}
	
	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
