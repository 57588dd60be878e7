/*
 * Shows feedback on the main thread for the custom-quote screen: code 917 shows a long toast
 * saying no custom quotes have been added yet, and code 919 reloads the saved list; any other code
 * is ignored.
 */
package com.fx678.finace.activitys;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 *
 * 接收消息的Handle
 */
class CustomsMessageHandler extends Handler {
    final Tab_Customs owner;

    CustomsMessageHandler(Tab_Customs owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 917:
                Toast.makeText(owner.getApplicationContext(), "您还没有添加过自选行情", Toast.LENGTH_LONG).show();
                break;
            case 919:
                // Reloads after a delete from the saved custom list.
                owner.showSavedCustoms();
                break;
            default:
                break;
        }
    }
}
