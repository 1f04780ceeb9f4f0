// Stand-in for the CSJ (Pangle) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.util.Log;

public class TTAdSdk {
    private static final TTAdManager sManager = new TTAdManager();

    public static void init(Context context, TTAdConfig config) {
        // Only logs here; Pangle's init starts the SDK.
        Log.i("TTAdSdk", "init app " + config.mAppId);
    }

    public static TTAdManager getAdManager() {
        return sManager;
    }
}
