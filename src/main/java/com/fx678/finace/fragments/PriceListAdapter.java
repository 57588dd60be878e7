/*
 * Renders one quote row per PriceData in the fragment's priceList, reading the list live so it
 * reflects whatever loadPrices or applyPriceUpdate last stored. Each color code held in PriceData
 * (0 up, 1 down, 2 flat) indexes the fragment's priceColors array. A row whose update flag is set
 * shows a highlighted last price until clearUpdateFlag resets the flag and the list is redrawn.
 */
package com.fx678.finace.fragments;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.data.PriceData;
import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

/**
 * 行情列表的item适配器
 * 
 * 
 */
class PriceListAdapter extends BaseAdapter {
	final PriceListFragment priceListFragment;

	PriceListAdapter(PriceListFragment ctx) {
		this.priceListFragment = ctx;
	}

	/**
	 * Reads straight from the fragment's list, so an index at or beyond priceList.size() throws
	 * IndexOutOfBoundsException.
	 */
	public PriceData getPriceData(int index) {
		return priceListFragment.priceList.get(index);
	}

	@Override
	public int getCount() {
		return  priceListFragment.priceList.size();
	}

	@Override
	public Object getItem(int index) {
		return getPriceData(index);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so callers cannot tell rows apart by id and must use the
		// position.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = priceListFragment.inflater.inflate(R.layout.priceitemgg, null);
		}

		TextView last_price = (TextView) ViewFinder.findCachedView(convertView,
				R.id.last);
		TextView low_text = (TextView) ViewFinder.findCachedView(convertView,
				R.id.low);
		TextView close_text = (TextView) ViewFinder.findCachedView(convertView,
				R.id.close);
		TextView updown_text = (TextView) ViewFinder.findCachedView(convertView,
				R.id.updown);
		TextView updownRate_text = (TextView) ViewFinder.findCachedView(convertView,
				R.id.updownrate);
		TextView high_text = (TextView) ViewFinder.findCachedView(convertView,
				R.id.high);
		TextView open_text = (TextView) ViewFinder.findCachedView(convertView,
				R.id.open);

		last_price.setText(getPriceData(position).getPrice_last());
		low_text.setText(getPriceData(position).getPrice_low());
		close_text.setText(getPriceData(position).getPrice_lastclose()); // pre_close
		updown_text.setText(getPriceData(position).getPrice_updown());// 涨跌
		updownRate_text.setText(getPriceData(position).getPrice_updownrate());// 涨跌幅
		high_text.setText(getPriceData(position).getPrice_high());
		open_text.setText(getPriceData(position).getPrice_open());
		close_text.setTextColor(priceListFragment.getResources().getColor(R.color.even_color));
		// Recently updated rows paint the last price's background with the change color instead of
		// its text; a flat change (code 2) uses grey_900 text so it stays readable on that
		// background.
		if (getPriceData(position).isUdp_flag()) {
			last_price.setBackgroundColor(priceListFragment.priceColors[getPriceData(position)
					.getLast_textcolor()]);
			if (getPriceData(position).getUpdown_textcolor() == 2) { // 如果此时平盘，则文字颜色则显示黑色
				last_price.setTextColor(priceListFragment.getResources().getColor(R.color.grey_900));
			} else {
				last_price.setTextColor(priceListFragment.getResources().getColor(R.color.even_color));
			}
			updown_text.setTextColor(priceListFragment.priceColors[getPriceData(position)
					.getUpdown_textcolor()]);
			updownRate_text.setTextColor(priceListFragment.priceColors[getPriceData(
					position).getUpdownrate_textcolor()]);
		} else {
			last_price.setBackgroundColor(priceListFragment.getResources().getColor(android.R.color.transparent));
			last_price
					.setTextColor(priceListFragment.priceColors[getPriceData(position)
							.getLast_textcolor()]);
			updown_text.setTextColor(priceListFragment.priceColors[getPriceData(position)
					.getUpdown_textcolor()]);
			updownRate_text.setTextColor(priceListFragment.priceColors[getPriceData(
					position).getUpdownrate_textcolor()]);
		}
		open_text.setTextColor(priceListFragment.priceColors[getPriceData(position)
				.getOpen_textcolor()]);
		high_text.setTextColor(priceListFragment.priceColors[getPriceData(position)
				.getHigh_textcolor()]);
		low_text.setTextColor(priceListFragment.priceColors[getPriceData(position)
				.getLow_textcolor()]);

		// Rows alternate between the two rowColors by position, for example position 3 gives 3 % 2
		// = 1, the second color.
		int colorPos = position % priceListFragment.rowColors.length;
		convertView.setBackgroundColor(priceListFragment.rowColors[colorPos]);

		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}
}
