package com.fx678.finace.m2001.loader;

import com.fx678.finace.m2001.data.TempMap;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for TempMap; it also holds the NetworkClient it was created with.
 */
class TempMapCallback extends TypeToken<TempMap> {

	final NetworkClient loader;

	TempMapCallback(NetworkClient network) {
		this.loader = network;
	}
}
