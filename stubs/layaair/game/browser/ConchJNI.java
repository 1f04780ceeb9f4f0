// Stand-in for the LayaAir engine's script bridge: each script call is logged under the tag
// "ConchJNI", so runs and tests can read what the game was told.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String js) {
        Log.i(TAG, js);
    }
}
