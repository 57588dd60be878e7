/*
 * Static getters and one setter over a single preferences file opened with MODE_MULTI_PROCESS.
 * Most keys are a fixed prefix joined with a market code or number, so getServerNumberFor(ctx,
 * "AB") reads "servernumberAB". Missing keys give 0 or an empty string.
 */
package com.fx678.finace.trading.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存内容的类
 */
public class TradingPrefs {
    private static final String PREFS_NAME="fx678.trading";

    public static int getMarketCodePosition(Context context) {
        SharedPreferences preferences= context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        // Read and written under the same key as setMarketCodePosition, spelling included; gives 0
        // when never set.
        return preferences.getInt("marketcodelistpostion", 0);
    }
    
  //通过marketcode 查找当前的模拟交易的ip地址
	public static String getSimuTradingIp(Context context ,String marketcode){
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
		return preferences.getString("simutrading_ip"+marketcode, "");
	}
    public static String getPrefString(Context context, String key, int number) {
        SharedPreferences preferences= context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        // The key is key plus number: key "ip" and number 2 read "ip2".
        return preferences.getString(key+number, "");
   }
    public static void setMarketCodePosition(Context context, int position) {
        SharedPreferences preferences= context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
        // commit writes synchronously on the calling thread; its success result is ignored.
        preferences.edit().putInt("marketcodelistpostion", position).commit();
    }
    /**
     * 查找交易系统是不是有多个服务器线，默认返回 0 表示一个服务器线
     */
    public static int getServerNumber(Context context){
    	SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    	// Reads the plain "servernumber" key, not the per-market key used by getServerNumberFor.
    	return preferences.getInt("servernumber", 0);
    }
    //查找 marketcode 对应的交易系统的服务器线数量
    public static int getServerNumberFor(Context context ,String marketcode){
    	SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    	return preferences.getInt("servernumber"+marketcode, 0);
    }
  //通过marketcode 查找当前的模拟交易的交易所
	public static String getSimuExcode(Context context ,int  marketcode){
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
		// The int code is appended as text, so 3 reads "simutrading_excode3".
		return preferences.getString("simutrading_excode"+marketcode, "");
	}
    //通过marketcode 查找当前的模拟交易的交易所的名字
	public static String getSimuName(Context context ,int  marketcode){
		SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
		return preferences.getString("simutrading_name"+marketcode, "");
	}
    
}
