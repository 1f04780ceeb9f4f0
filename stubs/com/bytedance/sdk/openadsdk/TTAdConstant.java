// Stand-in for the CSJ (Pangle) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int VERTICAL = 1;

    public enum RitScenes { GAME_GIFT_BONUS }
}
