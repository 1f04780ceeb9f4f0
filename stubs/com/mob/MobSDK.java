// Stand-in for the MobTech SDK (MobSDK and MobPush): no push service; callbacks are posted to the
// main looper.
package com.mob;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobSDK {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        // granted is ignored and onComplete always follows, unlike MobSDK, which can fail.
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
    }
}
