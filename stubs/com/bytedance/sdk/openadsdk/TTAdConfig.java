// Stand-in for the CSJ (Pangle) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {
    String mAppId;

    public static class Builder {
        private final TTAdConfig mConfig = new TTAdConfig();

        public Builder appId(String appId) { mConfig.mAppId = appId; return this; }
        public TTAdConfig build() { return mConfig; }
    }
}
