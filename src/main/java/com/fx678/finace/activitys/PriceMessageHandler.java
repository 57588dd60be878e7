/*
 * Dispatches price-screen messages on the main thread: it refreshes shown prices from the owner's
 * stored data or from a PriceData in the message, recolors them, stores the current price text in
 * preferences, and toasts add-to-custom outcomes.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

/**
 * 行情数据更新消息处理的 Handler
 */
class PriceMessageHandler extends Handler {
    final PriceFA owner;

    PriceMessageHandler(PriceFA owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 887:
                Toast.makeText(owner, "最多10条自选", Toast.LENGTH_SHORT).show();
                // falls through: the current price is stored as well
            case 111:
                // commit writes synchronously, and the stored text is whatever the current value
                // view shows at that moment.
                owner.lastPricePrefs.edit().putString("last_price", owner.nowValueView.getText().toString()).commit();
                break;
            case 912:
                // 912 redraws from the owner's priceData field, while 913 uses the PriceData
                // carried in msg.obj.
                owner.updatePrice(owner.priceData);
                break;
            case 913:
                PriceData priceData = (PriceData) msg.obj;
                owner.updatePrice(priceData);
                break;
            case 914:
                owner.updatePriceColor();
                break;
            case 915:
                Toast.makeText(owner.getApplicationContext(), "已添加到我的自选中。", Toast.LENGTH_SHORT).show();
                break;
            case 916:
                Toast.makeText(owner.getApplicationContext(), "我的自选中已有此项。", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }
}
