package com.fx678.finace.m2001.loader;

import com.fx678.finace.m2001.data.TempMap;
import com.google.gson.reflect.TypeToken;

class TempMapTypeToken extends TypeToken<TempMap> {
    final NetworkClient api;

    TempMapTypeToken(NetworkClient api) {
        this.api = api;
    }
}
