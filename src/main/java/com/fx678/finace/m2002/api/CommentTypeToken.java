/*
 * Captures ApiResponse<USDComment> as a Gson TypeToken, so UsdApiClient.parseComments can
 * deserialize comment-list replies with their generic type.
 */
package com.fx678.finace.m2002.api;

import com.fx678.finace.m2002.data.ApiResponse;
import com.fx678.finace.m2002.data.USDComment;
import com.google.gson.reflect.TypeToken;

class CommentTypeToken extends TypeToken<ApiResponse<USDComment>> {

    final UsdApiClient owner;

    CommentTypeToken(UsdApiClient owner) {
        this.owner = owner;
    }
}
