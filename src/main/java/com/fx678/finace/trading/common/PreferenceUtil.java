/*
 * Reads per-user string preferences from the "fx678.trading" shared preferences file, where each
 * key is a user code joined directly to a product code. loadKeys asks TradingPrefs for the list of
 * codes by index, and loadValues looks each one up through getPref, so values[i] always belongs to
 * keys[i].
 */
package com.fx678.finace.trading.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.fx678.finace.trading.model.TradingPrefs;

public class PreferenceUtil {
    public static String getPref (Context context, String userCode, String code) {
        String value = "";
        // Any failure while opening or reading the preferences is printed and turns into the empty
        // string.
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("fx678.trading",Context.MODE_MULTI_PROCESS);
            // The key has no separator, so user code "A" with code "XAU" reads key "AXAU". A
            // missing entry also gives "".
            value = sharedPref.getString(userCode + code, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    public static String[] loadKeys(Context context, String userCode) {
        int numberOfCodes = TradingPrefs.getServerNumberFor(context, userCode);
        String[] keys = new String[numberOfCodes];
        for (int i = 0; i < numberOfCodes; i++) {
            keys[i] = TradingPrefs.getPrefString(context, userCode, i);
        }
        return keys;
    }

    public static String[] loadValues(Context context, String userCode) {
        String[] keys = loadKeys(context, userCode);
        int numberOfCodes = keys.length;
        String[] values = new String[numberOfCodes];
        // Keeps keys and values the same length and order; a code with no stored entry gives "" at
        // its index.
        for (int i = 0, size = keys.length; i < size; i++) {
            values[i] = getPref(context, userCode, keys[i]);
        }
        return values;
    }
}
