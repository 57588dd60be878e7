/*
 * Drives the kline game's UI from messages by reading and writing fields of the shared
 * M2001KGameA. TICK updates the current price from the latest bar and refreshes profit. END closes
 * the position and then sends 291, which shows the final result once and loads history. BACK_TO_UI
 * reuses the same result dialog with its second layout to warn about quitting early. 888 opens the
 * share dialog for an uploaded image path, and 902 picks the number format from activity.decimal
 * and hands the kline list to the chart.
 */
package com.fx678.finace.m2001.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.fx678.finace.share.ui.ShareDialog;
import com.fx678.finace.data.Const;
import com.fx678.finace.data.KGData;
import com.yuanyoudashi.finace.R;

class KGameHandler extends Handler {

    final M2001KGameA activity;

    KGameHandler(M2001KGameA activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 291: {       // 游戏结束提醒
                // resultShown makes this branch run only once, so a second 291 message neither
                // rebuilds the dialog nor loads history again.
                if (!activity.resultShown) {
                    activity.finished = true;
                    activity.showResultDialog();
                    activity.findViewById(R.id.backbtn).setVisibility(View.INVISIBLE);
                    activity.profitText.setText(activity.format.format(activity.profitPercent) + "%");

                    TextView t = (TextView) activity.resultDialog.findViewById(R.id.m2001_tv_msg);
                    // layout1 holds the end-of-game summary and layout2 the quit warning;
                    // BACK_TO_UI shows the opposite pair.
                    activity.resultDialog.findViewById(R.id.layout1).setVisibility(View.VISIBLE);
                    activity.resultDialog.findViewById(R.id.layout2).setVisibility(View.GONE);

                    // This shareText is also the caption that case 888 and ScreenshotTask's upload
                    // attach when sharing.
                    activity.shareText = "【" + activity.codeName + "】最近的"
                            + activity.periodLabel + "k线走势图\n本局收益率：" + activity.format.format(activity.profitPercent) + "%;  积分：" + activity.level;
                    t.setText(activity.shareText);

                    activity.loadHistory();
                    activity.resultShown = true;
                }
                break;
            }
            case M2001KGameA.TICK:      //行情和盈亏率刷新
                KGData lastData = (KGData) msg.obj;
                // The price changes only while position is 1 or 2 and the bar is non-null;
                // otherwise currentPrice keeps its old value, but refreshProfit still runs.
                if (activity.position == 1) {
                    if (lastData != null) activity.currentPrice = Float.parseFloat(lastData.getK_close());
                } else if (activity.position == 2) {
                    if (lastData != null) activity.currentPrice = Float.parseFloat(lastData.getK_close());
                }
                activity.refreshProfit();
                break;
            case M2001KGameA.END: {  //标记游戏结束
                // The position is closed before 291 is sent, so the game-over branch reads the
                // profit fields after the close.
                activity.closePosition();
                activity.sendMessage(291);
                break;
            }
            case M2001KGameA.BACK_TO_UI: {
                activity.showResultDialog();
                activity.findViewById(R.id.backbtn).setVisibility(View.INVISIBLE);
                activity.resultDialog.findViewById(R.id.layout1).setVisibility(View.GONE);
                activity.resultDialog.findViewById(R.id.layout2).setVisibility(View.VISIBLE);

                TextView t = (TextView) activity.resultDialog.findViewById(R.id.m2001_tv_msg);
                // Here shareText holds the warning that quitting now earns no points, and the
                // dialog shows it.
                activity.shareText = "您如果现在退出游戏，将不会获得积分。";
                t.setText(activity.shareText);
                break;
            }
            case 888:
                String path = (String) msg.obj;
                ShareDialog dialog = new ShareDialog(activity, 10003,
                        "#示例资讯##K线角斗士#" + activity.shareText);
                dialog.setShareUrl(path);
                dialog.showShareDialog();
                break;
            case 902: {
                // A decimal of "0" to "4" picks df0 to df4; for example, "2" selects Const.df2. A
                // null or any other value keeps the previous format.
                if (activity.decimal != null) {
                    if ("0".equals(activity.decimal)) {
                        activity.format = Const.df0;
                    } else if ("1".equals(activity.decimal)) {
                        activity.format = Const.df1;
                    } else if ("2".equals(activity.decimal)) {
                        activity.format = Const.df2;
                    } else if ("3".equals(activity.decimal)) {
                        activity.format = Const.df3;
                    } else if ("4".equals(activity.decimal)) {
                        activity.format = Const.df4;
                    }
                }
                activity.klineView.setInitFlag(true);
                activity.klineView.setDecimal(activity.decimal);
                // KGameLoadTask sends 902 only when the list has more than 60 entries, so the 60
                // passed here is always smaller than the list size.
                activity.klineView.setData(activity.klineList, 60);
                break;
            }
            default:

        }
    }
}
