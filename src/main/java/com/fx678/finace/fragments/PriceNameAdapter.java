/*
 * Lists the name of each entry in the fragment's priceList, colouring rows by cycling through the
 * fragment's rowColors.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.data.PriceData;
import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

class PriceNameAdapter extends BaseAdapter
{
  final PriceListFragment fragment;

  PriceNameAdapter(PriceListFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public int getCount()
  {
    return this.fragment.priceList.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return null;
  }

  @Override
  public long getItemId(int position)
  {
    return 0L;
  }

  @Override
  public View getView(int position, View view,ViewGroup parent)
  {
    View rowView = view;
	// A new row is inflated only when no recycled view is given; the name and colour are set on
	// every call.
	if (view == null)
      rowView = this.fragment.inflater.inflate(R.layout.pricenameitem, null);
    ((TextView)ViewFinder.findCachedView(rowView, R.id.pricename)).setText(((PriceData)this.fragment.priceList.get(position)).getPrice_name());
    // Colours repeat by position: with three colours, positions 0, 3 and 6 share colour 0 and
    // position 4 gets colour 1.
    int color = position % this.fragment.rowColors.length;
    rowView.setBackgroundColor(this.fragment.rowColors[color]);
    return rowView;
  }

  @Override
  public void notifyDataSetChanged()
  {
    super.notifyDataSetChanged();
  }
}
