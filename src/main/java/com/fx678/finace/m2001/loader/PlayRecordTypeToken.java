/*
 * Gson type token for ApiResponse, used to parse play-record replies; it keeps a reference to the
 * creating client.
 */
package com.fx678.finace.m2001.loader;

import com.fx678.finace.m2001.data.ApiResponse;
import com.google.gson.reflect.TypeToken;

class PlayRecordTypeToken extends TypeToken<ApiResponse> {
    final NetworkClient api;

    PlayRecordTypeToken(NetworkClient api) {
        this.api = api;
    }
}
