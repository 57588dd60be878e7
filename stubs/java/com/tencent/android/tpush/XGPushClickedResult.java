// Stand-in for the XG push SDK's click result. The stand-in XGPushManager never reports a clicked
// push, so no result carries custom content.
package com.tencent.android.tpush;

public class XGPushClickedResult {

    public String getCustomContent() {
        return null;
    }
}
