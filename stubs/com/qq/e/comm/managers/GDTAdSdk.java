// Stand-in for the GDT (Tencent) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class GDTAdSdk {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static final int NO_AD = 5004;

    /**
     * Only logs in this stub; the real SDK initializes itself with this app id.
     */
    public static void init(Context context, String appId) {
        Log.i("GDTAdSdk", "init app " + appId);
    }
}
