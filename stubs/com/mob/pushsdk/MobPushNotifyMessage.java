// Stand-in for the MobTech SDK (MobSDK and MobPush): no push service; callbacks are posted to the
// main looper.
package com.mob.pushsdk;

public class MobPushNotifyMessage {
    private final String mContent;

    public MobPushNotifyMessage(String content) {
        mContent = content;
    }

    public String getContent() {
        return mContent;
    }
}
