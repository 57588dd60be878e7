package com.fx678.finace.util;

/**
 * The read-news ids kept in prefs as one comma-joined string, for example ",12,15".
 */
public class ReadIds {

    /** True only for an id saved whole, so "12" is not found inside ",123". */
    public static boolean contains(String ids, String id) {
        // The added comma lets the last id match: ",12,15," holds ",15,".
        return (ids + ",").contains("," + id + ",");
    }
}
