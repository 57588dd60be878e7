/*
 * Shows the owner's alertMsgs in list order, one row per message with its title, text and time,
 * reading the list and inflater directly from the owning fragment.
 */
package com.fx678.finace.fragments;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.activitys.MessageBoxFA;
import com.fx678.finace.data.AlertMsg;
import com.yuanyoudashi.finace.R;

class MessageListAdapter extends BaseAdapter
{
  private MessageBoxFA activity;
  /**
   * The context must be a MessageBoxFA; any other context makes the cast throw ClassCastException.
   */
  public MessageListAdapter(AlertListFragment alertListFragment, Context context)
  {
    this.owner = alertListFragment;
    this.activity = ((MessageBoxFA)context);
  }

  @Override
  public int getCount()
  {
    return this.owner.alertMsgs.size();
  }

  @Override
  public Object getItem(int position)
  {
    // Positions map directly to list indices, unlike the reversed news adapter.
    return owner.alertMsgs.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    return position;
  }

  @Override
  public View getView(int position,  View view, ViewGroup parent)
  {
	if ((position >= 0) && (this.owner.alertMsgs.size() > 0))
	{
		View rowView= view;
		// Only the inflation is guarded by the null check; the three texts are set for every row,
		// recycled or new.
		if (rowView == null)
	      rowView = this.owner.inflater.inflate(R.layout.msglistitem, null);
	      TextView title = (TextView)rowView.findViewById(R.id.title_tv);
	      TextView msg = (TextView)rowView.findViewById(R.id.msg_tv);
	      TextView time = (TextView)rowView.findViewById(R.id.time_tv);
	
	      title.setText(((AlertMsg)getItem(position)).getTitle());
	
	      msg.setText(((AlertMsg)getItem(position)).getMsg());
	
	      time.setText(((AlertMsg)getItem(position)).getTime());

	      return rowView;
	}
	else
	{
		return null;
	}
  }

  @Override
  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
  }

final  AlertListFragment owner;
}
