package com.fx678.finace.m1010.url;

import android.content.Context;

import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

/**
 * 新闻详情页的地址.
 */
public class NewsHost {

    private final Context context;

    public NewsHost(Context context) {
        this.context = context;
    }

    /**
     * key 为 MD5(栏目 + 新闻ID + 时间后6位 + 签名key), 与列表的签名方式相同.
     */
    public String getNewsUrl(String column, String id) {
        // The time is read once so the query value and the signed value match. For example, time
        // 1400123456 signs its last six chars, 123456.
        String time = TimeUtils.getAdjustedUnixTime(context);
        return "http://api.example/news/news_detail.php?column=" + column + "&id=" + id + "&time=" + time
                + "&key=" + Md5Util.md5(column + id + TimeUtils.lastSixChars(time) + "YOUR_API_SIGN_KEY");
    }
}
