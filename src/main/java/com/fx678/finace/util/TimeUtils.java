/*
 * Helpers for a server-corrected Unix time string and for taking a string's last six characters.
 */
package com.fx678.finace.util;

import android.content.Context;
import android.content.SharedPreferences;

public class TimeUtils {

	/**
	 * 
	@method:getAdjustedUnixTime     
	@description事件描述: 获取校正后的当前时间            
	@param context
	@return  String
	 */
	public static String getAdjustedUnixTime(Context context){
		String time=null;
		SharedPreferences preference;
		preference = context.getSharedPreferences("htsetting",
				Context.MODE_MULTI_PROCESS);
		// Offset in seconds under htsetting, 0 if unset; clock 1000 s with offset -30 gives "970".
		int unixtimedif = preference.getInt("unixtimedif", 0);
		long l = System.currentTimeMillis() / 1000;
		int timestamp = (int) (l + unixtimedif);
		time = timestamp + "";
		return time;
	}
	
	public static String extractTail(String ex) {
		return lastSixChars(ex);
	}
	
	public static String lastSixChars(String ex) {
		String s = ex;
		int len = s.length();
		// Needs six or more characters: "ABC12345" gives "C12345"; shorter input throws.
		return s.substring(len - 6, len);
	}
}
