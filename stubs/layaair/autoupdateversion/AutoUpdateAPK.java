// Stand-in for the LayaAir engine's APK update check: there is no newer APK to force, so it
// answers 1 ("go on") on the main thread.
package layaair.autoupdateversion;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, String configUrl, final ValueCallback<Integer> callback) {
        Log.i("AutoUpdateAPK", "check " + configUrl);
        new Handler(Looper.getMainLooper()).post(() -> callback.onReceiveValue(1));
    }
}
