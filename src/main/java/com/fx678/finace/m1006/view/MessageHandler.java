/*
 * Main-thread dispatcher for the numbered messages that the activity and its listeners post; each
 * case reads or changes the activity's shared fields. 896 labels the month button, 897 and 926
 * scroll the strip (926 also selects the day), and 899, 900 and 901 show toasts. 902 refilters and
 * redraws the list, 903 reloads the current date, and 884 opens the picker.
 */
package com.fx678.finace.m1006.view;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class MessageHandler extends Handler {
	private final M1006FA activity;
	MessageHandler(M1006FA m1006Activity){
		this.activity = m1006Activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 884:
			activity.showDatePicker();
			break;
		case 896:// 每当重新设置日期时需要显示日期
			String s = (String) msg.obj;
			// Takes the middle part of the date string: a month part "03" gives index 2, the third
			// month name.
			String[] splittedText = s.split("-");
			activity.searchBtn.setText(activity.monthNames[Integer.parseInt(splittedText[1]) - 1]);
			break;
		case 897:
			// Position 10 is today's button, index 9 in dates.
			activity.markScrollView.smoothScrollTo(activity.scrollOffset(10), 0);
			break;
		case 899:// 没有网络
			activity.swipeRefresh.setRefreshing(false);
			Toast.makeText(activity.getApplicationContext(), "（●—●）您的网络环境比较差...", Toast.LENGTH_SHORT).show();
			break;
		case 900:// 加载异常
			Toast.makeText(activity.getApplicationContext(), "数据加载失败，请稍候重试",
					Toast.LENGTH_SHORT).show();
			break;
		case 901:// 暂时没有公布信息
			Toast.makeText(activity.getApplicationContext(), "暂无公布信息", Toast.LENGTH_SHORT).show();
			break;
		case 902:// 实况或预测
			activity.refreshList();
			// A fetch that returned zero rows gets a toast; a null list already got one through
			// 901 from refreshList.
			if (activity.calDataList != null && activity.calDataList.size() == 0)
				Toast.makeText(activity.getApplicationContext(), "暂无公布信息",
						Toast.LENGTH_SHORT).show();
			break;
		case 903:// 刷新数据
			activity.loadCalendar(activity.selectedDate);
			break;
		case 926:
			// arg1 is the zero-based strip index, and +1 gives the position that scrollOffset
			// expects.
			activity.markScrollView.smoothScrollTo(activity.scrollOffset(msg.arg1+1), 0);
			activity.onDaySelected(msg.arg1);
			break;
		}
	}
}
