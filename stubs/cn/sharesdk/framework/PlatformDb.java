// Stand-in for ShareSDK (MobTech sign-in and sharing): no sign-in service; callbacks are posted to
// the main looper.
package cn.sharesdk.framework;

import java.util.UUID;

public class PlatformDb {
    private final String mUserId = UUID.randomUUID().toString();

    public String getUserId() {
        return mUserId;
    }
}
