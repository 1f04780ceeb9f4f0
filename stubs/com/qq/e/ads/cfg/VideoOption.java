// Stand-in for the GDT (Tencent) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.qq.e.ads.cfg;

public class VideoOption {
    public static class Builder {
        /**
         * Ignored here; GDT's VideoOption keeps both settings.
         */
        public Builder setAutoPlayPolicy(int policy) { return this; }
        public Builder setAutoPlayMuted(boolean muted) { return this; }
        public VideoOption build() { return new VideoOption(); }
    }
}
