package com.fx678.finace.m2001.loader;

import com.fx678.finace.m2001.data.ApiResponse;
import com.google.gson.reflect.TypeToken;

/**
 * Gson type token for ApiResponse; it also holds the NetworkClient it was created with.
 */
class ApiResponseCallback extends TypeToken<ApiResponse> {

	final NetworkClient loader;

	/**
	 * Being a subclass lets TypeToken read ApiResponse from the generic superclass.
	 */
	ApiResponseCallback(NetworkClient network) {
		this.loader = network;
	}
}
