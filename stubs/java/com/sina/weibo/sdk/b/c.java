// Stand-in for the Weibo SDK's utility: a() generates a unique id.
package com.sina.weibo.sdk.b;

import java.util.UUID;

public class c {

    public static String a() {
        return UUID.randomUUID().toString();
    }
}
