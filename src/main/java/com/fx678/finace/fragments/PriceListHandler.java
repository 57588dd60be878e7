package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

/**
 * 更新指令
 *
 */
class PriceListHandler extends Handler {
	final PriceListFragment ctx;

	PriceListHandler(PriceListFragment ctx) {
		this.ctx = ctx;
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 908:
			Toast.makeText(ctx.getActivity(), "THREAD_AUTOUPDATE_FAIL",
					Toast.LENGTH_SHORT).show();
			break;
		case 909:
			Toast.makeText(ctx.getActivity(), "THREAD_SENDACTIVE_FAIL",
					Toast.LENGTH_SHORT).show();
			break;
		case 903:// 刷新行情
			// The price update is applied here, on the UI thread that reads the rows; it then
			// posts 891 back to this handler.
			PriceData fqw = (PriceData) msg.obj;
			ctx.applyPriceUpdate(fqw);
			break;
		case 891:// 刷新行情界面
				if (ctx.priceListAdapter != null) {
					ctx.priceListAdapter.notifyDataSetChanged();
					// Rows highlighted by an update return to normal colours after 800 ms through
					// message 892.
					if (msg.arg1 != -1) {
						// 800毫秒后恢复颜色
						Message msg2 = ctx.uiHandler.obtainMessage();
						msg2.what = 892;
						msg2.arg1 = msg.arg1;
						ctx.uiHandler.sendMessageDelayed(msg2, 800);
					}
				}
			break;
		case 892:// 恢复颜色
				ctx.clearUpdateFlag(msg.arg1);
			break;
		case 902: // 手动调用刷新列表
			ctx.refreshLists();
			break;
		}
	}
}
