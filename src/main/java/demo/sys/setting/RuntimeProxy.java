package demo.sys.setting;

import android.app.Activity;

import layaair.game.IMarket.IPluginRuntimeProxy;

/**
 * The engine's link back to the host activity.
 */
public class RuntimeProxy implements IPluginRuntimeProxy {
    private Activity mActivity;

    /**
     * The activity is kept for the proxy's lifetime.
     */
    public RuntimeProxy(Activity activity) {
        mActivity = activity;
    }
}
