/*
 * Gives UsdApiClient.parseStatus the raw ApiResponse type, whose code and msg it reads.
 */
package com.fx678.finace.m2002.api;

import com.fx678.finace.m2002.data.ApiResponse;
import com.google.gson.reflect.TypeToken;

class StatusTypeToken extends TypeToken<ApiResponse> {

    final UsdApiClient owner;

    StatusTypeToken(UsdApiClient owner) {
        this.owner = owner;
    }
}
