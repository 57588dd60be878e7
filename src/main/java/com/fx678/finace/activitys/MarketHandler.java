package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;

/**
 * 行情列表的消息处理.
 */
class MarketHandler extends Handler {

	final Tab_PriceListA activity;

	MarketHandler(Tab_PriceListA priceList) {
		this.activity = priceList;
	}

	@Override
	public void handleMessage(Message msg) {
		// Messages other than 1, 924 and 926 are ignored. selectedMode is a static field of
		// Tab_PriceListA, shared by every instance.
		switch (msg.what) {
		case 1:
			// 首页要求显示自选时切换到自选
			if ("custom".equals(Tab_PriceListA.selectedMode)) {
				activity.marketRadioGroup.check(activity.radioIds[0]);
			}
			break;
		case 924:
			// 已切换到其他品种, 不再停留在自选
			Tab_PriceListA.selectedMode = null;
			break;
		case 926:
			// arg1 is the market position; the strip scrolls so that its tab is centred.
			activity.marketScrollView.smoothScrollTo(activity.getTabScrollX(msg.arg1), 0);
			activity.selectMarket(msg.arg1);
			break;
		}
	}
}
