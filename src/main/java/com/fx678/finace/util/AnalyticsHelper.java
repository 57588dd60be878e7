/*
 * init hands an activity to EasyTracker; getScreenHeight returns the display height in pixels from
 * the resources' metrics.
 */
package com.fx678.finace.util;

import android.app.Activity;
import android.content.Context;

import com.google.analytics.tracking.android.EasyTracker;

/**
 * 统计初始化与屏幕尺寸.
 */
public class AnalyticsHelper {

    public static void init(Activity activity) {
        EasyTracker.getInstance().setContext(activity);
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
