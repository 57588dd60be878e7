// Stand-in for the WeChat open SDK (not served by any registry): WeChat is never installed here,
// so nothing is sent. a() is isWXAppInstalled, b() is getWXAppSupportAPI.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean a();

    int b();

    boolean registerApp(String appId);

    boolean sendReq(j req);
}
