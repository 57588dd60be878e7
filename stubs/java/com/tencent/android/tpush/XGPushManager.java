// Stand-in for the XG push SDK (not served by any registry; push delivery is a remote service):
// no push ever arrives here, so no activity is reported as opened from a push.
package com.tencent.android.tpush;

import android.app.Activity;

public class XGPushManager {

    public static XGPushClickedResult onActivityStarted(Activity activity) {
        return null;
    }
}
