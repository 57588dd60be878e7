/*
 * Holds one order row's TableLayout, text views and direction icon, so the adapter can refill a
 * recycled row without looking the views up again.
 */
package com.fx678.finace.m2005.ui;

import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

/**
 * 订单列表一行的视图
 */
class OrderViewHolder {

	final OrderAdapter adapter;
	TableLayout layout;
	TextView codeName, orderId, price, orderPrice, orderTime, investment, expiryTime, payout, payoutName,
			nowPriceName, winLoss;
	ImageView directionIcon;

	OrderViewHolder(OrderAdapter adapter) {
		this.adapter = adapter;
	}
}
