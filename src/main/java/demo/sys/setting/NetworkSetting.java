/*
 * Answers whether a connected active network exists, using the ConnectivityManager that Init
 * fetches through MainActivity.Inst.
 */
package demo.sys.setting;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import demo.MainActivity;

public class NetworkSetting {
    private static final String TAG = "NetworkSetting";

    private ConnectivityManager _connectivityManager;

    public void Init() {
        _connectivityManager = (ConnectivityManager) MainActivity.Inst.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isOpenNetwork() {
        // Init must have run first, or _connectivityManager is null. No active network gives null
        // info, which counts as offline.
        NetworkInfo info = _connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
