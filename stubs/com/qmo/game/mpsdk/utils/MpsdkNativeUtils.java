// Stand-in for the game platform's SDK (mpsdk): a local open id made once per install run, and
// permission results logged.
package com.qmo.game.mpsdk.utils;

import android.util.Log;

import java.util.Arrays;
import java.util.UUID;

public class MpsdkNativeUtils {
    private static final String sOpenId = UUID.randomUUID().toString();

    public static String getLocalOpenId() {
        return sOpenId;
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i("MpsdkNativeUtils", "permissions " + requestCode + " " + Arrays.toString(permissions) + " " + Arrays.toString(grantResults));
    }
}
