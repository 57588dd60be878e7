/*
 * Binds the rows of PriceListFragment.priceRows, each a map of display strings, to list items
 * showing name, buy, sell, open, high and low. Item views are inflated once and reused through a
 * PriceItemHolder kept as the view tag. Every bind gives the buy and sell areas new
 * PriceClickListeners for that position, with side "0" and "1". getItem returns null and getItemId
 * returns 0, so row data is read from the fragment's lists.
 */
package com.fx678.finace.trading.order;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yuanyoudashi.finace.R;

import java.util.Map;

class PriceListAdapter extends BaseAdapter {

    PriceListAdapter(PriceListFragment priceListFragment) {
        super();
        this.owner = priceListFragment;
    }

	@Override
	public int getCount() {
		// A null priceRows gives an empty list instead of an exception.
		return owner.priceRows!=null?owner.priceRows.size():0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PriceItemHolder holder;

		if (convertView == null) {
			holder = new PriceItemHolder(owner);
			convertView = owner.inflater.inflate(R.layout.t_priceitemgg, null);

			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.low = (TextView) convertView.findViewById(R.id.low);
			holder.high = (TextView) convertView.findViewById(R.id.high);
			holder.open = (TextView) convertView.findViewById(R.id.open);
			holder.buy = (TextView) convertView.findViewById(R.id.buy);
			holder.sell = (TextView) convertView.findViewById(R.id.sell);
            holder.itemBuy = (LinearLayout) convertView.findViewById(R.id.item_buy);
            holder.itemSell = (LinearLayout) convertView.findViewById(R.id.item_sell);

			convertView.setTag(holder);
		} else {
			holder = (PriceItemHolder) convertView.getTag();
		}

        // Listeners are set on every bind because a recycled view would otherwise keep the click
        // target of its previous position.
        holder.itemBuy.setFocusable(false);
        holder.itemBuy.setOnClickListener(new PriceClickListener(owner, position, "0"));

        holder.itemSell.setFocusable(false);
        holder.itemSell.setOnClickListener(new PriceClickListener(owner, position, "1"));

		// 根据涨跌值，显示不同颜色
		String value = (String) owner.priceRows.get(position).get("UpDown");

		// Colors change only for a non-zero UpDown: negative gives the fragment's textColor and
		// positive gives red. At zero, a recycled view's low and high keep their earlier color.
		if (owner.valueFormatter.parseFloatSafely(value) != 0) {
			if (owner.valueFormatter.parseFloatSafely(value) < 0) {

				holder.low.setTextColor(owner.textColor);
				holder.high.setTextColor(owner.textColor);
				holder.open.setTextColor(owner.textColor);

			} else {

				holder.low.setTextColor(Color.RED);
				holder.high.setTextColor(Color.RED);
				holder.open.setTextColor(Color.RED);

			}
		}

		holder.name.setText((String) owner.priceRows.get(position).get("Name"));
		holder.buy.setText((String) owner.priceRows.get(position).get("Buy"));
		holder.sell.setText((String) owner.priceRows.get(position).get("Sell"));

		float lastClose = owner.valueFormatter.parseFloatSafely((String) owner.priceRows.get(position).get("LastClose"));
		float open = owner.valueFormatter.parseFloatSafely((String) owner.priceRows.get(position).get("Open"));
		// Open turns red only when it is above the last close, for example open 1.25 against last
		// close 1.20. This overrides the open color set above, and a zero open uses textColor.
		if (open != 0) {
			if ((open - lastClose) > 0) {
				holder.open.setTextColor(Color.RED);

			} else {
				holder.open.setTextColor(owner.textColor);
			}
		} else {

			holder.open.setTextColor(owner.textColor);
		}

		holder.high.setText((String) owner.priceRows.get(position).get("High"));
		holder.low.setText((String) owner.priceRows.get(position).get("Low"));

		return convertView;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	final PriceListFragment owner;
}
