/*
 * Checks saved price alerts against live quotes. Each intent carries the alert list under "list".
 * onHandleIntent joins the alert keys and codes into one query, signs it with the adjusted time
 * and fetches the quotes through MarketDataFetcher. It then compares each alert with the quote
 * that has the same code. The first alert that fires is broadcast by sendAlertBroadcast and ends
 * the run, so one intent yields at most one broadcast. As an IntentService, it handles intents one
 * at a time on a worker thread.
 */
package com.fx678.finace.services;

import android.app.IntentService;
import android.content.Intent;

import com.fx678.finace.data.AlertPrice;
import com.fx678.finace.data.PriceData;
import com.fx678.finace.util.MarketDataFetcher;
import com.fx678.finace.util.Md5Util;
import com.fx678.finace.util.TimeUtils;

import java.util.ArrayList;

public class ChargeAlertPriceIS extends IntentService {

    private static final String REST_URL = "http://quotes.example/custom.php?excode=custom&code=PA_CUSTOMS&time=PA_TIME&token=YOUR_TOKEN&key=PA_KEY";
    private static final String PA_KEY = "custom";
    private static final String PA_KEY_SECRET = "YOUR_TOKEN" + "YOUR_KEY_SALT";

    private ArrayList<AlertPrice> alertPrices;
    private ArrayList<PriceData> priceDataList;
    private String label;

    public ChargeAlertPriceIS() {
        super("ChargeAlertPriceIS");
    }

    public ChargeAlertPriceIS(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // The list must be present, or the loop below throws; ServiceMessageHandler puts it under
        // the same "list" key.
        alertPrices = (ArrayList<AlertPrice>) intent.getExtras().getSerializable("list");

        StringBuilder sb = new StringBuilder();
        // Builds ",key|code" for each alert: for alerts (k1,c1) and (k2,c2) this gives
        // ",k1|c1,k2|c2", and the leading comma is dropped below.
        for (AlertPrice alertPrice : alertPrices) {
            sb.append("," + alertPrice.getKey() + "|" + alertPrice.getCode());
        }

        final String timeStr = TimeUtils.getAdjustedUnixTime(getApplicationContext());
        // The "|" separators are encoded as %7C only after the codes are inserted, so
        // "k1|c1,k2|c2" goes out as "k1%7Cc1,k2%7Cc2". The key is the MD5 of PA_KEY, then the tail
        // that TimeUtils.extractTail takes from the time string, then PA_KEY_SECRET, in that
        // order.
        final String url = REST_URL.replaceFirst(
                "PA_CUSTOMS",
                sb.toString().replaceFirst(",", ""))
                .replace("|", "%7C")
                .replaceFirst("PA_TIME", timeStr)
                .replaceFirst("PA_KEY", Md5Util.md5(PA_KEY + TimeUtils.extractTail(timeStr) + PA_KEY_SECRET));

        MarketDataFetcher fetcher = new MarketDataFetcher();
        priceDataList = (ArrayList<PriceData>) fetcher.fetchPriceList(url);


        for (int i = 0; i < alertPrices.size(); i++) {
            AlertPrice alertPrice = alertPrices.get(i);

            for (int j = 0; j < priceDataList.size(); j++) {
                PriceData priceData = priceDataList.get(j);
                // Codes match ignoring case; an alert whose code is absent from the reply is
                // skipped.
                if (alertPrice.getCode().equalsIgnoreCase(priceData.getPrice_code())) {

                    String priceStr = priceData.getPrice_last();
                    double currentPrice = Double.parseDouble(priceStr);
                    float change100 = Float.parseFloat(priceData.getPrice_updownrate());

                    if (alertPrice.isAlertabove_state()) {
                        String aboveStr = alertPrice.getAlertabove();

                        Double alertAbove = Double.parseDouble(aboveStr);
                        // Fires at or above the threshold: with alertabove "100", a last price of
                        // 100 gives alert type 0.
                        if (currentPrice == alertAbove || currentPrice > alertAbove) {
                            sendAlertBroadcast(0, priceStr, "" + change100, aboveStr, priceData, alertPrice);
                            return;
                        }
                    }

                    if (alertPrice.isAlertbelow_state()) {
                        String belowStr = alertPrice.getAlertbelow();

                        Double alertBelow = Double.parseDouble(belowStr);
                        if (currentPrice == alertBelow || currentPrice < alertBelow) {
                            sendAlertBroadcast(1, priceStr, "" + change100, belowStr, priceData, alertPrice);
                            return;
                        }
                    }

                    if (alertPrice.isAlertchange100_state()) {
                        String change100Str = alertPrice.getAlertchange100();

                        Double dChange100 = Double.parseDouble(change100Str);
                        // The rate is compared as an absolute value, so a move of -1.5 against a
                        // limit of 1.0 gives type 2, and the broadcast carries "1.5".
                        if (change100 < 0) {
                            change100 = -change100;
                        }
                        if (change100 > dChange100) {
                            sendAlertBroadcast(2, priceStr, "" + change100, change100Str, priceData, alertPrice);
                            return;
                        }
                    }

                }
            }

        }
    }

    /**
     * 把 alertType，last，alertname 传递给receiver
     *
     * @param last           当前价格
     * @param change100      涨跌幅度%
     */
    private void sendAlertBroadcast(int alertType, String last, String change100, String alertname_str, PriceData priceData, AlertPrice alertPrice) {
        Intent intent = new Intent();
        intent.setAction("com.yuanyoudashi.finace.broadcastreceiver.APR");
        intent.putExtra("alerttype", alertType);
        intent.putExtra("last", last);
        intent.putExtra("chang100", change100);
        intent.putExtra("alertprice", alertname_str);
        intent.putExtra("time", priceData.getPrice_quotetime());
        intent.putExtra("alertPrice", alertPrice);
        intent.putExtra("priceData", priceData);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        alertPrices = null;
        label = null;
        priceDataList = null;
    }
}
