/*
 * Closes the confirmation dialog and opens M2005PersonalCenter. It passes the activity's order
 * list under "binary" and its balance string under "balance".
 */
package com.fx678.finace.m2005.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class CheckOrderClickListener implements View.OnClickListener {
	final OrderOkDialog dd;
	final MainHandler handler;

	CheckOrderClickListener(MainHandler handler, OrderOkDialog dd) {
		this.handler = handler;
		this.dd = dd;
	}

	@Override
	public void onClick(View v) {
		dd.dismiss();

		Intent intent = new Intent(handler.activity,
				M2005PersonalCenter.class);

		Bundle bundle = new Bundle();
		// putParcelableArrayList requires binaryOrders to be an ArrayList whose items are
		// Parcelable.
		bundle.putParcelableArrayList("binary",
				handler.activity.binaryOrders);
		bundle.putString("balance", handler.activity.balance);
		intent.putExtras(bundle);
		handler.activity.startActivity(intent);
	}
}
