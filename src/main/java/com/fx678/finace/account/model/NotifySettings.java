/*
 * Reads and writes the user's login and notification settings through static helpers over the
 * shared preferences file htsetting, which is opened again on each call. A user counts as logged
 * in when the stored user id is not empty, so saving an empty id logs out. Each flag has its own
 * default when unset: the three level flags, notify and sound default to on, while quiet hours and
 * do not disturb default to off. Writes use commit.
 */
package com.fx678.finace.account.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户与通知设置, 保存在 htsetting 配置中.
 */
public class NotifySettings {

    private static SharedPreferences prefs(Context context) {
        // Multi-process mode has the file checked for changes each time it is opened, so a value
        // written from another process of the app is read here.
        return context.getSharedPreferences("htsetting", Context.MODE_MULTI_PROCESS);
    }

    public static String getUserId(Context context) {
        return prefs(context).getString("user_id", "");
    }

    public static String getToken(Context context) {
        return prefs(context).getString("token", "");
    }

    public static boolean isLoggedIn(Context context) {
        return !"".equals(getUserId(context));
    }

    /**
     * 保存登录的用户, 空的 userId 即退出登录.
     */
    public static void saveUser(Context context, String userId, String token) {
        // commit writes to disk before returning, so the next isLoggedIn check, even from another
        // process, sees the new user or the logout.
        prefs(context).edit().putString("user_id", userId).putString("token", token).commit();
    }

    public static boolean isLevel1Enabled(Context context) {
        return prefs(context).getBoolean("notify_level1", true);
    }

    public static boolean isLevel2Enabled(Context context) {
        return prefs(context).getBoolean("notify_level2", true);
    }

    public static boolean isLevel3Enabled(Context context) {
        return prefs(context).getBoolean("notify_level3", true);
    }

    public static boolean isNotifyEnabled(Context context) {
        return prefs(context).getBoolean("notify", true);
    }

    public static boolean isQuietHoursEnabled(Context context) {
        return prefs(context).getBoolean("quiet_hours", false);
    }

    public static boolean isDoNotDisturb(Context context) {
        return prefs(context).getBoolean("do_not_disturb", false);
    }

    public static boolean isSoundEnabled(Context context) {
        return prefs(context).getBoolean("sound", true);
    }

    public static void setSoundEnabled(Context context, boolean enabled) {
        prefs(context).edit().putBoolean("sound", enabled).commit();
    }

    public static String getNotifySound(Context context) {
        return prefs(context).getString("notify_sound", "");
    }
}
