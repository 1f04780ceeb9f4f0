/*
 * Static helpers for screen width, dp and pixel conversion, placing a view by its top margin,
 * detaching a view from its parent, and reading device identifiers that fall back to an empty
 * string.
 */
package demo.utils;

import android.content.Context;
import android.content.res.Resources;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class Utils {
    private static final String TAG = "Utils";

    public static int getScreenWidth() {
        // This uses the system display metrics, so no Context is needed.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds non-negative values to the nearest pixel. For
        // example, 10 dp at density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        // This is the inverse conversion. For example, 200 px at density 2.75 is about 72.7, plus
        // 0.5 truncates to 73.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    // Places the view at top (dp) from its parent's top, through its top margin.
    public static void setViewPosition(View view, int top) {
        // The cast needs MarginLayoutParams, which the parent layout decides, or it throws
        // ClassCastException. Setting the params again makes the view lay out anew.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.topMargin = dp2px(view.getContext(), top);
        view.setLayoutParams(lp);
    }

    public static void removeSelf(View view) {
        ViewParent parent = view.getParent();
        // A view without a parent, or with a parent that is not a ViewGroup, is left as it is.
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
    }

    // The identifiers below are empty where the device refuses them (permission or API level).
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // The catch also covers a missing telephony service and the SecurityException thrown
            // when the permission is absent.
            return orEmpty(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getMac(Context context) {
        try {
            WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return orEmpty(wm.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidId(Context context) {
        // This call is not wrapped in a try, and only a null result is mapped to an empty string.
        return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }

    private static String orEmpty(String s) {
        return s == null ? "" : s;
    }
}
