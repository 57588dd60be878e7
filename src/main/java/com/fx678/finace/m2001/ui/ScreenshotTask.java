/*
 * Captures the kline chart and shares it. On the UI thread, onPreExecute builds a timestamped
 * path, shows a toast and snapshots the chart into bitmap. The background step writes that bitmap
 * only when external storage is mounted and records the outcome in screenshotSaved. The result
 * step then uploads the file with shareText through ShareUploader, passing activity.handler.
 */
package com.fx678.finace.m2001.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.fx678.finace.social.upload.ShareUploader;
import com.fx678.finace.util.ScreenshotUtil;

/**
 * 截屏线程
 */
class ScreenshotTask extends AsyncTask<String, Integer, Void> {

    final M2001KGameA activity;

    ScreenshotTask(M2001KGameA activity) {
        this.activity = activity;
    }

    String filePath;
    ScreenshotUtil saver;
    /**
     * The bitmap is taken in onPreExecute so the chart view is read on the UI thread; the
     * background step only writes it out.
     */
    Bitmap bitmap = null;

    protected Void saveScreenshot(String... args) {
        filePath = args[0];
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                ScreenshotUtil.saveBitmap(bitmap, activity.screenshotPath);
                // screenshotSaved lives on the activity, so an exception from saveBitmap leaves it
                // at its previous value.
                activity.screenshotSaved = true;
            } else {
                activity.screenshotSaved = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void shareScreenshot(Void result) {
        super.onPostExecute(result);

        if (activity.screenshotSaved) {
            ShareUploader uploader = new ShareUploader(activity,
                    activity.handler, "image", "share", activity.shareText,
                    activity.screenshotPath);
            uploader.upload();
        }
    }

    @Override
    protected Void doInBackground(String... args) {
        return saveScreenshot(args);
    }

    @Override
    protected void onPostExecute(Void result) {
        shareScreenshot(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        saver = new ScreenshotUtil();
        // The name uses whole seconds: a clock of 1234567890123 ms gives
        // screen_kgame_1234567890.jpg, so two shots within one second get the same path.
        activity.screenshotPath = saver.getPicturesPath(activity)
                + "/screen_kgame_" + (System.currentTimeMillis() / 1000) + ".jpg";
        Toast.makeText(activity, "正在截屏，请稍候...", Toast.LENGTH_SHORT)
                .show();
        bitmap = activity.klineView.createSnapshot();
    }
}
