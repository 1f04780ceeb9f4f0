/*
 * Holds back the game start until an APK update check finishes. checkApkUpdate loads
 * assets/config.ini into the engine config. When the network is open, it runs AutoUpdateAPK
 * against PackageConfig.forceConfigUrl and, depending on the result, starts the Laya engine or
 * closes the activity. With no network, a dialog either opens the wireless settings and sets
 * _netsetting, or closes the activity. SysMgr.onResume then reruns the check, so it repeats until
 * the network is open or the user declines.
 */
package demo.sys.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.webkit.ValueCallback;

import demo.MainActivity;
import demo.PackageConfig;
import demo.mpsdk.ReportDef;
import demo.mpsdk.ReportUtil;
import demo.sys.SysMgr;

import java.io.InputStream;

import layaair.autoupdateversion.AutoUpdateAPK;
import layaair.game.config.config;

public class UpdateSetting {
    private static final String TAG = "UpdateSetting";
    /**
     * Request code given to startActivityForResult when the wireless settings screen is opened.
     */
    public static final int AR_CHECK_UPDATE = 0x01;

    /**
     * True only between opening the network settings and the next SysMgr.onResume, which clears it
     * before rechecking.
     */
    private boolean _netsetting = false;

    public void Init() {
        checkApkUpdate();
    }

    public boolean getNetSetting() { return _netsetting; }
    public void setNetSetting(boolean netSetting)  { _netsetting = netSetting; }


    public void checkApkUpdate() {
        ReportUtil.reportEvent(ReportDef.REPORT_FORCEUPDATE, "1");
        InputStream stream = getClass().getResourceAsStream("/assets/config.ini");
        // The engine config is reloaded on every check, including repeats after returning from the
        // settings screen.
        config.GetInstance().init(stream);

        // Trace: with network and an AutoUpdateAPK result of 1, reports 1, 2 and 7 go out and the
        // engine starts; any other result sends 8 and closes the activity.
        checkApkUpdate(MainActivity.Inst, new ValueCallback<Integer>() {
            @Override
            public void onReceiveValue(Integer integer) {
                // integer is unboxed, so this compares values rather than references.
                if (integer == 1) {
                    ReportUtil.reportEvent(ReportDef.REPORT_FORCEUPDATE, "7");
                    SysMgr.getInst().initLayaEngine();
                } else {
                    ReportUtil.reportEvent(ReportDef.REPORT_FORCEUPDATE, "8");
                    MainActivity.Inst.finish();
                }
            }
        });
    }

    public void checkApkUpdate(final Context context, final ValueCallback<Integer> callback) {
        if (SysMgr.getInst().isOpenNetwork() == true) {
            ReportUtil.reportEvent(ReportDef.REPORT_FORCEUPDATE, "2");
            Log.e(TAG, "==============Java流程 checkApkUpdate");
            // The AutoUpdateAPK instance is not kept; the wrapper only logs the result before
            // passing it to callback.
            new AutoUpdateAPK(context, PackageConfig.forceConfigUrl, new ValueCallback<Integer>() {
                @Override
                public void onReceiveValue(Integer integer) {
                    Log.e(TAG, ">>>>>>>>>>>>>>>>>>1:" + integer);
                    callback.onReceiveValue(integer);
                }
            });
        } else {
            ReportUtil.reportEvent(ReportDef.REPORT_FORCEUPDATE, "4");
            settingNetwork(context, AR_CHECK_UPDATE);
        }
    }

    /**
     * context must be an Activity, since both buttons cast it; requestCode goes straight to
     * startActivityForResult.
     */
    public void settingNetwork(final Context context, final int requestCode) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("连接失败，请检查网络或与开发商联系").setMessage("是否对网络进行设置?");
        builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                ReportUtil.reportEvent(ReportDef.REPORT_FORCEUPDATE, "5");
                Intent intent = null;
                try {
                    // Above API 10 the public wireless settings action is used.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                        intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                    } else {
                        // Older versions target the settings class directly with a VIEW action.
                        intent = new Intent();
                        ComponentName component = new ComponentName("com.android.settings",
                                "com.android.settings.WirelessSettings");
                        intent.setComponent(component);
                        intent.setAction("android.intent.action.VIEW");
                    }
                    ((Activity) context).startActivityForResult(intent, requestCode);
                    // Set only after the screen was started, so a failed launch leaves it false
                    // and onResume does not recheck.
                    _netsetting = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Declining finishes the activity, so this path never starts the game.
                dialog.cancel();
                ((Activity) context).finish();
                ReportUtil.reportEvent(ReportDef.REPORT_FORCEUPDATE, "6");
            }
        });
        AlertDialog dialog = builder.create();
        // Neither Back nor a touch outside dismisses the dialog, so one of its branches is taken.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
    }
}
