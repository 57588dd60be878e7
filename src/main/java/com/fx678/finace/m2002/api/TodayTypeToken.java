/*
 * Captures ApiResponse<USDToday> as a Gson TypeToken, so UsdApiClient.parseToday can deserialize a
 * day's tally with its generic type.
 */
package com.fx678.finace.m2002.api;

import com.fx678.finace.m2002.data.ApiResponse;
import com.fx678.finace.m2002.data.USDToday;
import com.google.gson.reflect.TypeToken;

class TodayTypeToken extends TypeToken<ApiResponse<USDToday>> {

    final UsdApiClient owner;

    TodayTypeToken(UsdApiClient owner) {
        this.owner = owner;
    }
}
