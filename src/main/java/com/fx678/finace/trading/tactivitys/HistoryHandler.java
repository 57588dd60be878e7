/*
 * Runs on the thread that created it, the activity's main thread, and turns queued codes into
 * screen work: 900 shows a load-failure toast, 902 rebuilds the list from the current filters, and
 * other codes are ignored.
 */
package com.fx678.finace.trading.tactivitys;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 分送成交明细页面的数据更新
 * 
 * 
 */
final class HistoryHandler extends Handler {
    private final Tab_HistoryA owner;

    HistoryHandler(Tab_HistoryA owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 900:
            Toast.makeText(owner.getApplicationContext(), "数据加载失败，请稍候重试", Toast.LENGTH_SHORT).show();
            break;
        case 902:
            // 过滤条件变化，刷新数据
            owner.refreshList();
            break;
        default:
            break;
        }
    }
}
