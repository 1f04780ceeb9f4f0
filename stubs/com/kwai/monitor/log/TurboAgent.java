// Stand-in for Kwai's TurboAgent (ad attribution): page pause and resume are only logged.
package com.kwai.monitor.log;

import android.app.Activity;
import android.util.Log;

public class TurboAgent {
    public static void onPagePause(Activity activity) {
        Log.i("TurboAgent", "pause " + activity.getLocalClassName());
    }

    public static void onPageResume(Activity activity) {
        Log.i("TurboAgent", "resume " + activity.getLocalClassName());
    }
}
