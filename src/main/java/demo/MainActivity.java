/*
 * Hosts the game. onCreate publishes the activity as MainActivity.Inst, then sets up the package
 * settings, views, system settings, and the ad, share, report and push SDKs, between two launch
 * report events. Lifecycle, focus and permission callbacks are each passed on to SysMgr after the
 * framework call.
 */
package demo;

import android.app.Activity;
import android.os.Bundle;

import com.mob.MobSDK;
import com.qq.e.comm.managers.GDTAdSdk;

import demo.adchannel.csj.CSJAdManagerHolder;
import demo.mob.ShareSDKMgr;
import demo.mpsdk.MpsdkMgr;
import demo.mpsdk.ReportDef;
import demo.mpsdk.ReportUtil;
import demo.sys.SysMgr;
import demo.sys.setting.PushSetting;
import demo.utils.ParamMgr;
import demo.view.ViewMgr;

public class MainActivity extends Activity {
    public static MainActivity Inst;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inst is set first because code run after this reads the static, such as JSBridge's onUi,
        // ADMgr's creators and NetworkSetting.Init.
        Inst = this;
        // Feeding the current package type back through setPkgType fills PackageConfig's ids. This
        // has to happen before the CSJ and GDT initialisation below, which read csjAppId and
        // gdtAppId.
        ParamMgr.getInstance().setPkgType(ParamMgr.getInstance().getPkgType());
        ReportUtil.reportEvent(ReportDef.REPORT_APPLAUNCH_START);

        // The splash comes first so that the offline dialog SysMgr may show stands above it.
        ViewMgr.getInst().Init();
        SysMgr.getInst().Init();

        CSJAdManagerHolder.init(this);
        // gdtAppId is read here, after setPkgType has filled it.
        GDTAdSdk.init(this, PackageConfig.gdtAppId);
        MobSDK.init(this);
        ShareSDKMgr.getInst().Init();
        MpsdkMgr.getInst().Init();
        new PushSetting().Init();
        ReportUtil.reportEvent(ReportDef.REPORT_APPLAUNCH_END);
    }

    @Override
    protected void onPause() {
        super.onPause();
        SysMgr.getInst().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SysMgr.getInst().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        SysMgr.getInst().onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        SysMgr.getInst().onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        SysMgr.getInst().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
