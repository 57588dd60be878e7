/*
 * Fetches an advert list, a simulated-trading server configuration and the server's unix time in
 * the background, then rewrites three SharedPreferences files from them. onPreExecute runs first
 * on the UI thread, opening the three editors and creating the parser and HTTP helper that
 * fetchAndStore needs. doInBackground only forwards to fetchAndStore, and onPostExecute only
 * forwards to onLoadFinished. All three requests are made before any write, so a request that
 * throws leaves every file as it was.
 */
package com.fx678.finace.activitys;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.fx678.finace.data.HT_AD2;
import com.fx678.finace.trading.model.ServerAddress;
import com.fx678.finace.trading.model.TradeInfo;
import com.fx678.finace.util.JsonParser;
import com.fx678.finace.util.NetworkUtils;
import com.fx678.finace.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class AdvertAndServerLoadTask extends AsyncTask<Void, Void, Void> {

    private JsonParser dataParser;
    private NetworkUtils httpFetcher;
    /**
     * Set in onPreExecute; before then these are null.
     */
    private SharedPreferences.Editor adEditor;
    private SharedPreferences.Editor tradingEditor;
    private SharedPreferences.Editor settingEditor;
    final MainA activity;

    public AdvertAndServerLoadTask(MainA main) {
        this.activity = main;
    }

    protected Void fetchAndStore(Void... params) {
        // Any exception ends the work without a report; writes already committed are kept.
        try {
            // 获取公告
            List<HT_AD2> ads = dataParser.parseAdList(httpFetcher.httpGet("http://data.example/advert/app_advert.html"));
            // 模拟交易服务器地址
            List<TradeInfo> tradeInfos = dataParser.parseTradeConfig(httpFetcher.postServerConfig(TimeUtils.getAdjustedUnixTime(activity)));
            // 取unixtime时间
            String unixTime = httpFetcher.httpGet("http://market.example/unixtime.php");

            // 保存公告
            if (ads.size() > 0) {
                // Clearing and committing before the puts removes entries for adverts missing from
                // the new list.
                adEditor.clear().commit();
                for (int i = 0; i < ads.size(); i++) {
                    // An advert with key 7 is stored as key7, url7, title7, type7 and image_url7;
                    // a second advert with the same key overwrites the first.
                    adEditor.putString("key" + ads.get(i).getKey(), ads.get(i).getKey());
                    adEditor.putString("url" + ads.get(i).getKey(), ads.get(i).getUrl());
                    adEditor.putString("title" + ads.get(i).getKey(), ads.get(i).getTitle());
                    adEditor.putString("type" + ads.get(i).getKey(), ads.get(i).getType());
                    // 广告的图片地址
                    adEditor.putString("image_url" + ads.get(i).getKey(), ads.get(i).getImage_url());
                }

                // The time values are written only when at least one advert arrived; an empty time
                // response stores the device clock with an offset of zero.
                if (!"".equals(unixTime)) {
                    // dif记录下服务器时间和本地时间的差
                    int dif = Integer.parseInt(unixTime) - (int) (System.currentTimeMillis() / 1000);
                    settingEditor.putString("unixtime", unixTime);
                    settingEditor.putInt("unixtimedif", dif);
                } else {
                    settingEditor.putString("unixtime", String.valueOf(System.currentTimeMillis() / 1000));
                    settingEditor.putInt("unixtimedif", 0);
                }
                settingEditor.commit();

                adEditor.commit();
            }

            // 保存模拟交易
            if (tradeInfos.size() > 0) {
                tradingEditor.clear().commit();
                // The count lets readers walk the index-based keys 0 to n-1.
                tradingEditor.putInt("servernumber", tradeInfos.size());
                for (int i = 0; i < tradeInfos.size(); i++) {
                    // 记录交易所代码
                    tradingEditor.putString("simutrading_excode" + i, tradeInfos.get(i).getUserName());
                    tradingEditor.putString("simutrading_excode" + tradeInfos.get(i).getUserName(), tradeInfos.get(i).getUserName());
                    // 记录交易所名字
                    tradingEditor.putString("simutrading_name" + i, tradeInfos.get(i).getToken());
                    tradingEditor.putString("simutrading_name" + tradeInfos.get(i).getUserName(), tradeInfos.get(i).getToken());
                    // 记录交易所IP地址
                    tradingEditor.putString("simutrading_ip" + tradeInfos.get(i).getUserName(), tradeInfos.get(i).getMarketCode());
                    // 记录该交易所的下单服务器个数
                    ArrayList<ServerAddress> orders = tradeInfos.get(i).getOrders();
                    tradingEditor.putInt("servernumber" + tradeInfos.get(i).getUserName(), orders.size());
                    // 记录该交易所的下单服务器地址
                    for (int j = 0; j < orders.size(); j++) {
                        // Order servers are keyed by user name plus index for the address, and by
                        // user name plus address for the name, so U with address A at j 0 gives
                        // keys U0 and UA.
                        tradingEditor.putString(tradeInfos.get(i).getUserName() + j, orders.get(j).getAddress());
                        tradingEditor.putString(tradeInfos.get(i).getUserName() + orders.get(j).getAddress(), orders.get(j).getName());
                    }
                }
                tradingEditor.commit();
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Only calls the base post-execute hook; nothing changes on the UI thread when the task ends.
     */
    protected void onLoadFinished(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        adEditor = activity.getSharedPreferences("com.fx678.finance.ad", Context.MODE_MULTI_PROCESS).edit();
        tradingEditor = activity.getSharedPreferences("fx678.trading", Context.MODE_MULTI_PROCESS).edit();
        settingEditor = activity.getSharedPreferences("htsetting", Context.MODE_MULTI_PROCESS).edit();

        dataParser = new JsonParser();
        httpFetcher = new NetworkUtils();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchAndStore(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoadFinished(result);
    }
}
