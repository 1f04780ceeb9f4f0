// Stand-in for the CSJ (Pangle) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
