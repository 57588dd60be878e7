/*
 * Callback with no-argument success and failure notifications, carrying no result data.
 */
package com.fx678.finace.callback;

public interface ResultListener {

    void onSuccess();

    void onFailure();

}
