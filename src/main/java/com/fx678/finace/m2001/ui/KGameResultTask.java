/*
 * Posts the finished game's record in the background. It passes symbol, level, excode, code, their
 * names, kline type and period, and profitPercent to activity.loader.postPlayRecord. Any exception
 * leaves the result null, and onResult only calls the superclass's onPostExecute.
 */
package com.fx678.finace.m2001.ui;

import android.os.AsyncTask;

/**
 * 结算线程
 */
class KGameResultTask extends AsyncTask<Void, Integer, String> {

    final M2001KGameA activity;

    KGameResultTask(M2001KGameA activity) {
        this.activity = activity;

    }

    protected String fetchResult(Void... args) {
        String result = null;
        try {
            result = activity.loader.postPlayRecord(activity.symbol, activity.level, activity.excode,
                    activity.code, activity.excodeName, activity.codeName, activity.klineType,
                    activity.klinePeriod, activity.profitPercent);
        } catch (Exception e) {
            ;
        }

        return result;
    }

    protected void onResult(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected String doInBackground(Void... args) {
        return fetchResult(args);
    }

    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }
}
