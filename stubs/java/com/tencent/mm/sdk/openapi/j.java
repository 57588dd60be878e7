// Stand-in for the WeChat open SDK's send-message request: a transaction, b message, c_3 scene.
package com.tencent.mm.sdk.openapi;

public class j {
    public String a;
    public WXMediaMessage b;
    public int c_3;
}
