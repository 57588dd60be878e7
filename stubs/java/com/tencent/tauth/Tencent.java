// Stand-in for the QQ open SDK (not served by any registry): QQ is never installed here; a()
// (isSessionValid) is false and shares are cancelled.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Tencent {

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public boolean a() {
        return false;
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void b(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }
}
