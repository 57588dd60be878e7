/*
 * Turns the article's scroll view into a bitmap and saves it for sharing. onPreExecute, on the
 * main thread, builds the file path, repaints the scroll view's children with the activity
 * background and captures the bitmap. The background step writes it to screenshotPath when
 * external storage is mounted. finishScreenshot re-enables sharing and, if the save succeeded,
 * opens the share dialog with a link and the image.
 */
package com.fx678.finace.fragments;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.fx678.finace.share.net.ShareContentBuilder;
import com.fx678.finace.share.ui.ShareDialog;
import com.fx678.finace.util.TimeUtils;
import com.yuanyoudashi.finace.R;

class ScreenshotTask extends AsyncTask<String, Void, Void> {
    com.fx678.finace.util.ScreenshotUtil screenshotHelper;
    Bitmap bitmap = null;
    final KeepDetailFragment fragment;

    ScreenshotTask(KeepDetailFragment fragment) {
        this.fragment = fragment;
    }

    protected Void generateScreenshot(String... params) {
        try {
            if (Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED)) {
                screenshotHelper.saveBitmap(bitmap,
                        fragment.screenshotPath);
                // screenshotSaved is what finishScreenshot checks before showing the share dialog.
                fragment.screenshotSaved = true;
            } else {
                Toast.makeText(fragment.getActivity(),
                        "长图生成失败，请检查SD卡",
                        Toast.LENGTH_SHORT).show();
                fragment.screenshotSaved = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void finishScreenshot(Void result) {
        super.onPostExecute(result);

        fragment.shareEnabled = true;
        fragment.shareText.setText("分享");
        // getActivity is null once the fragment has detached, so no dialog is shown then.
        if (fragment.screenshotSaved && fragment.getActivity() != null) {
            String longTxtContent = new ShareContentBuilder().buildShareUrl(fragment.newsId, TimeUtils
                    .getAdjustedUnixTime(fragment.getActivity()));
            ShareDialog dialog = new ShareDialog(fragment.getActivity(), 10003, "云帆资讯-云帆快讯：" + fragment.newsTitle);
            dialog.setShareUrl(longTxtContent);
            dialog.setImagePath(fragment.screenshotPath);
            dialog.showShareDialog();
        }
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // One file per article: with external storage at /sdcard and newsId 42 the path is
        // /sdcard/Pictures/screen_42.jpg, so repeated shares of one article reuse the same path.
        fragment.screenshotPath = fragment.getSdCardPath() + "/Pictures/" + "screen_" + fragment.newsId + ".jpg";

        for (int i = 0; i < fragment.scrollView.getChildCount(); i++) {
            View child = fragment.scrollView.getChildAt(i);
            // Children get the activity background colour before the capture so that colour is
            // what the image shows behind the text.
            child.setBackgroundResource(R.color.activity_bg);
        }

        screenshotHelper = new com.fx678.finace.util.ScreenshotUtil();
        bitmap = screenshotHelper.captureScrollView(fragment.scrollView);

    }

    @Override
    protected Void doInBackground(String... params) {
        return generateScreenshot(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        finishScreenshot(result);
    }


}
