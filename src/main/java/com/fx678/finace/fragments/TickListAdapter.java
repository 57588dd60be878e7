/*
 * Binds the fragment's rows list, one map per tick, to list items inflated from the fenbiitem
 * layout. Each item shows time, price and volume, with the price colored by the sign of UpDown.
 * For every row except the last, the volume shown is the difference to the row below it. The
 * adapter reads rows directly, so the fragment must assign a new rows list before calling
 * notifyDataSetChanged.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

import java.util.Map;

class TickListAdapter extends BaseAdapter {
  final TickListFragment fragment;

  TickListAdapter(TickListFragment tickListFragment) {
    this.fragment = tickListFragment;
  }

  @Override
  public int getCount() {
    // rows is null until the first price update, and an empty list is shown until then.
    return this.fragment.rows != null ? this.fragment.rows.size() : 0;
  }

  @Override
  public Object getItem(int position) {
    return null;
  }

  @Override
  public long getItemId(int position) {
    return 0L;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    convertView = convertView == null ? this.fragment.inflater.inflate(R.layout.fenbiitem, null) : convertView;
    TextView fTime = (TextView) ViewFinder.findCachedView(convertView, R.id.fenbi_time);
    TextView fPrice = (TextView) ViewFinder.findCachedView(convertView, R.id.fenbi_price);
    TextView fVolume = (TextView) ViewFinder.findCachedView(convertView, R.id.fenbi_volume);
    // -1 is opaque white, used for no change; -16711936 is opaque green for a fall; -65536 is
    // opaque red for a rise. UpDown must hold a number string, or Float.parseFloat throws.
    fPrice.setTextColor(-1);
    float rows_up = Float.parseFloat((String) this.fragment.rows.get(position).get("UpDown"));
    if (rows_up != 0.0f) {
      if (rows_up < 0.0f) {
        fPrice.setTextColor(-16711936);
      } else {
        fPrice.setTextColor(-65536);
      }
    } else {
      fPrice.setTextColor(-1);
    }
    // The last row has no row below it to subtract, so its raw volume is shown.
    if (position == this.fragment.rows.size() - 1) {
      fTime.setText((String) this.fragment.rows.get(position).get("time"));
      fPrice.setText((String) this.fragment.rows.get(position).get("fprice"));
      fVolume.setText((String) this.fragment.rows.get(position).get("fvolume"));
    } else {
      fTime.setText((String) this.fragment.rows.get(position).get("time"));
      fPrice.setText((String) this.fragment.rows.get(position).get("fprice"));
      // Volume is cumulative; show the difference to the next (older) row
      if (!this.fragment.rows.get(position).get("fvolume").equals("") && !this.fragment.rows.get(position + 1).get("fvolume").equals("")) {
        int currentColume = Integer.parseInt((String) this.fragment.rows.get(position).get("fvolume"));
        int lastColume = Integer.parseInt((String) this.fragment.rows.get(position + 1).get("fvolume"));
        fVolume.setText(currentColume - lastColume + "");
      } else {
        fVolume.setText((String) this.fragment.rows.get(position).get("fvolume"));
      }
    }
    return convertView;
  }

  @Override
  public void notifyDataSetChanged() {
    super.notifyDataSetChanged();
  }
}
