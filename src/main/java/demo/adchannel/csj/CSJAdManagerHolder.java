package demo.adchannel.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import demo.PackageConfig;

/**
 * Starts the CSJ SDK once with the package's app id and hands out its ad manager.
 */
public class CSJAdManagerHolder {
    private static boolean sInit;

    /**
     * Call after init; the SDK's own manager is returned.
     */
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    /**
     * Only the first call counts, and csjAppId is read then, so setPkgType must have filled it
     * before.
     */
    public static void init(Context context) {
        if (!sInit) {
            TTAdSdk.init(context, new TTAdConfig.Builder().appId(PackageConfig.csjAppId).build());
            sInit = true;
        }
    }
}
