// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.core.api;

public class AdError {
    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public String getCode() { return mCode; }

    public String getDesc() { return mDesc; }

    public String getPlatformMSG() { return mDesc; }
}
