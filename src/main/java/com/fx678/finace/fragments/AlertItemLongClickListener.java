/*
 * Long-pressing an alert row stores that alert's id in the owning fragment's selectedId, then
 * returns false so the long click is not consumed and other handling still runs.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.widget.AdapterView;

import com.fx678.finace.data.AlertMsg;

class AlertItemLongClickListener implements AdapterView.OnItemLongClickListener
{
  AlertItemLongClickListener(AlertListFragment paramAlertListFragment)
  {
    this.owner = paramAlertListFragment;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> listView, View itemView,
		  int pos, long id)
  {
	  this.owner.selectedId = ((AlertMsg)this.owner.alertMsgs.get(pos)).get_id();
	  return false;
  }

final AlertListFragment owner;
}
