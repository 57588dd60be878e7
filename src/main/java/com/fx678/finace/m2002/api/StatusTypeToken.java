package com.fx678.finace.m2002.api;

import com.fx678.finace.m2002.data.TempMap;
import com.google.gson.reflect.TypeToken;

class StatusTypeToken extends TypeToken<TempMap> {

    final UsdApiClient owner;

    StatusTypeToken(UsdApiClient owner) {
        this.owner = owner;
    }
}
