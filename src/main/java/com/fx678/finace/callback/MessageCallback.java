/*
 * Single-method callback that hands a String message to its implementer.
 */
package com.fx678.finace.callback;

public interface MessageCallback {
    void onMessage(String msg);
}
