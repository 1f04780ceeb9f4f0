// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.core.api;

import android.os.Handler;
import android.os.Looper;

public class ATAdInfo {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final String mPlacementId;

    public ATAdInfo(String placementId) {
        mPlacementId = placementId;
    }

    public static AdError noFill() {
        return new AdError("4001", "empty placement id");
    }

    public int getAdsourceId() { return 0; }

    public String printInfo() {
        return "{\"placement_id\":\"" + mPlacementId + "\"}";
    }
}
