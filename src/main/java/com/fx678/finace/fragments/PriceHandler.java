/*
 * Applies price updates and shows fixed toast messages for TimeLineFragment on the handler's
 * thread. Case 902 redraws from the fragment's latestPrice; case 903 takes a PriceData from
 * msg.obj and applies it only when its price code equals the fragment's code, so data for other
 * codes is ignored.
 */
package com.fx678.finace.fragments;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.fx678.finace.data.PriceData;

class PriceHandler extends Handler {
    final TimeLineFragment fragment;

    PriceHandler(TimeLineFragment f) {
        this.fragment = f;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 902:
                this.fragment.updatePrice(
                        this.fragment.latestPrice);
                break;
            case 903:
                // The checks run in order, so a null obj or null price code never reaches equals.
                if (msg.obj != null
                        && ((PriceData) msg.obj).getPrice_code() != null
                        && this.fragment.code
                        .equals(((PriceData) msg.obj).getPrice_code()))
                    this.fragment.updatePrice((PriceData) msg.obj);
                break;
            case 915:
                // The duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.fragment.getActivity(), "已添加到我的自选中。",
                        1).show();
                break;
            case 916:
                Toast.makeText(this.fragment.getActivity(), "我的自选中已有此项。", 1)
                        .show();
                break;
        }
    }
}
