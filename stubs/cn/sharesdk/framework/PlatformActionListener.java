// Stand-in for ShareSDK (MobTech sign-in and sharing): no sign-in service; callbacks are posted to
// the main looper.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> result);

    void onError(Platform platform, int action, Throwable error);

    void onCancel(Platform platform, int action);
}
