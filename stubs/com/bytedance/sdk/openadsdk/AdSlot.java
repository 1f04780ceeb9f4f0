// Stand-in for the CSJ (Pangle) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    String mCodeId;

    public static class Builder {
        private final AdSlot mSlot = new AdSlot();

        public Builder setCodeId(String codeId) { mSlot.mCodeId = codeId; return this; }
        /**
         * Ignored here; Pangle's AdSlot keeps these settings.
         */
        public Builder setSupportDeepLink(boolean support) { return this; }
        public Builder setAdCount(int count) { return this; }
        public Builder setExpressViewAcceptedSize(float width, float height) { return this; }
        public Builder setImageAcceptedSize(int width, int height) { return this; }
        public Builder setUserID(String userId) { return this; }
        public Builder setOrientation(int orientation) { return this; }
        public AdSlot build() { return mSlot; }
    }
}
