/*
 * Shows watchlist toasts for messages 915 and 916. Price updates (903) go to the fragment only
 * when their code matches the fragment's code, and other messages are ignored.
 */
package com.fx678.finace.m2005.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

class PriceHandler extends Handler {
	final LineTimeFragment fragment;

	PriceHandler(LineTimeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(final Message message) {
		switch (message.what) {


		case 915:

			Toast.makeText(fragment.getActivity(), "已添加到我的自选中。", Toast.LENGTH_LONG).show();

			break;

		case 916:

			Toast.makeText(fragment.getActivity(), "我的自选中已有此项。", Toast.LENGTH_LONG).show();

			break;

		case 903:

			// Updates for any other code are dropped.
			if (((PriceData) message.obj).getPrice_code() != null
					&& fragment.code.equals(((PriceData) message.obj).getPrice_code())) {
				
				fragment.onPriceData((PriceData) message.obj);
		
				
			}
			
	
			break;
		default:
			break;
		}

	}
}
