// Stand-in for the WeChat open SDK's send-message request: its transaction id, message and scene.
package com.tencent.mm.sdk.openapi;

public class SendMessageToWX {

    public static class Req {
        public String transaction;
        public WXMediaMessage message;
        public int scene;
    }
}
