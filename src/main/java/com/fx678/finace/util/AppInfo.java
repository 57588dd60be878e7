/*
 * Reads a value from the application's manifest meta-data and, as a side effect, caches the
 * package's version code, version name and package name in static fields. The instance getters
 * only return those cached values, so they hold 0 or null until getMetaData has run.
 */
package com.fx678.finace.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class AppInfo {

	// 版本versionCode
	private static int versionCode;
	// 版本名称versionName
	private static String versionName;
	// 包名
	private static String packageName;

	/**
	 * Meta-data
	 */
	public static String getMetaData(Context context, String token) {
		// The entry must be a string; meta-data of another type makes this cast throw
		// ClassCastException.
		Object meta = AppInfo.loadMetaData(context, token);
		return (String) meta;
	}

	/**
	 * 获取Meta value
	 */
	private static Object loadMetaData(Context ctx, String key) {
		Object value = null;
		
		try {
			ApplicationInfo appInfo = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(),
					PackageManager.GET_META_DATA);
			PackageInfo packInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
			            PackageManager.GET_CONFIGURATIONS);

			value = appInfo.metaData.get(key);
			versionCode = packInfo.versionCode;
			versionName = packInfo.versionName;
			packageName = ctx.getPackageName();
		} catch (PackageManager.NameNotFoundException e) {
			// An unknown package name yields null and leaves the cached fields unchanged.
			value = null;
		}
		return value;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public String getPackageName() {
		return packageName;
	}

}
