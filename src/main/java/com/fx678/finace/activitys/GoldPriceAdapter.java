/*
 * Binds the gold price list held by GoldShopA to list rows, one row per entry of activity.prices,
 * which is read afresh on every call. A row layout is inflated only when no recycled view is
 * passed in, and its child views are looked up through ViewFinder.
 */
package com.fx678.finace.activitys;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fx678.finace.data.GPrice;
import com.fx678.finace.view.ViewFinder;
import com.yuanyoudashi.finace.R;

class GoldPriceAdapter extends BaseAdapter {

	final GoldShopA activity;
	GoldPriceAdapter(GoldShopA goldShop) {
		this.activity = goldShop;
	}

	public int getCount() {
		// A null list, as before the first load completes, shows as an empty list.
		return activity.prices == null ? 0 : activity.prices.size();
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = activity.inflater.inflate(R.layout.gpriceitem, null);
		}
		TextView product = (TextView) ViewFinder.findCachedView(convertView, R.id.product);
		TextView price = (TextView) ViewFinder.findCachedView(convertView, R.id.price);
		TextView unit = (TextView) ViewFinder.findCachedView(convertView, R.id.unit);
		TextView degree = (TextView) ViewFinder.findCachedView(convertView, R.id.degree);
		TextView updatetime = (TextView) ViewFinder.findCachedView(convertView, R.id.updatetime);

		product.setText(activity.prices.get(position).getProduct().toString());

		// The price colour follows the change field: 涨 is red, 跌 is green, and anything else takes
		// the product label's colours, so unchanged rows look neutral.
		if ((activity.prices.get(position).getChange().toString()).equals("涨")) { // 涨
			price.setText(activity.prices.get(position).getPrice().toString());
			price.setTextColor(Color.RED);
		} else if ((activity.prices.get(position).getChange().toString()).equals("跌")) { // 跌
			price.setText(activity.prices.get(position).getPrice().toString());
			price.setTextColor(Color.GREEN);
		} else { // 持平
			price.setText(activity.prices.get(position).getPrice().toString());
			price.setTextColor(product.getTextColors());
		}

		price.setText(activity.prices.get(position).getPrice().toString());

		String degreeValue = activity.prices.get(position).getDegree().toString();
		// A degree of exactly "0" is shown as a dash.
		if (degreeValue.equals("0")) {
			degreeValue = "-";
		} else {
			degreeValue = activity.prices.get(position).getDegree().toString();
		}

		degree.setText(degreeValue);
		// The first five characters of the update time are dropped, so "abcdefgh" shows as "fgh".
		updatetime.setText(activity.prices.get(position).getUpdatetime().toString().substring(5));

		return convertView;
	}
}
