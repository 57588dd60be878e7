// Stand-in for the WeChat open SDK (not served by any registry): WeChat is never installed here,
// so nothing is sent.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    boolean isWXAppInstalled();

    int getWXAppSupportAPI();

    boolean registerApp(String appId);

    boolean sendReq(SendMessageToWX.Req req);
}
