// Stand-in for the WeChat open SDK's text object.
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
    public String text;
}
