package demo.sys.setting;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import demo.MainActivity;
import demo.mpsdk.ReportDef;
import demo.mpsdk.ReportUtil;

public class PermissionsSetting {
    private static final String TAG = "PermissionsSetting";
    /**
     * Request code of the permissions asked for in Init, the only result that is reported.
     */
    private static final int AR_PERMISSIONS = 999;

    private int[] mGrantResults = null;

    private String[] mPermissions = null;

    public void Init() {
        // Phone state for the device id in reports, storage for game downloads.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            MainActivity.Inst.requestPermissions(new String[]{Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, AR_PERMISSIONS);
        }
    }

    //6.0权限回调。
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        MpsdkNativeUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code AR_PERMISSIONS is reported, and only on API 23 or newer; the SDK still
        // receives every result first.
        if (requestCode == AR_PERMISSIONS && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (grantResults.length > 0) {
                // Arrays are kept so reportPermissResult can be called again later; an empty
                // result (cancelled request) leaves the previous values.
                mGrantResults = grantResults;
                mPermissions = permissions;
                reportPermissResult();
            }
        }
    }

    public void reportPermissResult() {
        if (mGrantResults != null && mPermissions != null) {
            // Assumes permissions and grantResults have equal length, as Android delivers them.
            for (int i = 0; i < mGrantResults.length; i++) {
                int ret = 0;
                if (mGrantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    ret = 1;           //授权成功
                }
                Log.e(TAG, "权限申请:" + mPermissions[i] + ", 结果:" + ret);
                ReportUtil.reportEvent(ReportDef.REPORT_PERMISSION, mPermissions[i], ret + "");
            }
        }
    }
}
