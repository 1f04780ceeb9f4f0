/*
 * Creates the app's system settings in a fixed order and routes activity lifecycle, focus and
 * permission callbacks to them. Init must run before any other instance method, because each
 * forwarding method uses a setting that Init creates. Init sets the window to fullscreen without a
 * title and installs the shared HTTP client. It then builds the virtual menu, permission, Laya,
 * network and update settings.
 */
package demo.sys;

import android.view.Window;
import android.view.WindowManager;

import com.kwai.monitor.log.TurboAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import demo.MainActivity;
import demo.sys.setting.LayaSetting;
import demo.sys.setting.NetworkSetting;
import demo.sys.setting.PermissionsSetting;
import demo.sys.setting.UpdateSetting;
import demo.sys.setting.VirtualMenuSetting;

import okhttp3.OkHttpClient;

public class SysMgr {
    private static SysMgr _inst;
    private VirtualMenuSetting _virtualMenuSetting;
    private PermissionsSetting _permissSetting;
    private LayaSetting _layaSetting;
    private NetworkSetting _netWorkSetting;
    private UpdateSetting _updateSetting;

    public static SysMgr getInst() {
        if (_inst == null) {
            _inst = new SysMgr();
        }
        return _inst;
    }

    public void Init() {
        // requestFeature only works before the activity sets its content view, which
        // LayaSetting.initEngine does later.
        MainActivity.Inst.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        MainActivity.Inst.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Installed before any setting is built, so reports sent during their Init use this
        // client.
        initHttps();
        _virtualMenuSetting = new VirtualMenuSetting();
        _virtualMenuSetting.Init();

        _permissSetting = new PermissionsSetting();
        _permissSetting.Init();

        _layaSetting = new LayaSetting();
        _layaSetting.Init();

        _netWorkSetting = new NetworkSetting();
        _netWorkSetting.Init();

        // Built last because its Init starts the update check at once. That check calls
        // isOpenNetwork and may call initLayaEngine, and both need the earlier settings.
        _updateSetting = new UpdateSetting();
        _updateSetting.Init();
    }

    public LayaSetting getlayaSetting() { return _layaSetting; }

    private void initHttps() {
        // default certificate and hostname verification
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        OkHttpUtils.initClient(builder.build());
    }
    public void onWindowFocusChanged(boolean hasFocus) {
        _virtualMenuSetting.onWindowFocusChanged(hasFocus);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        _permissSetting.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void initLayaEngine() {
        _layaSetting.initEngine();
    }

    public boolean isOpenNetwork() {
        return _netWorkSetting.isOpenNetwork();
    }
	
	 public void onPause() {
        TurboAgent.onPagePause(MainActivity.Inst);
        _layaSetting.onPause();
    }
	
	public void onDestroy() {
        _layaSetting.onDestroy();
    }
	
	public void onResume() {
        TurboAgent.onPageResume(MainActivity.Inst);
        _layaSetting.onResume();
        // The flag is set only after the user was sent to the network settings screen; the first
        // resume afterwards clears it and repeats the update check once.
        if (_updateSetting.getNetSetting() == true) {
            _updateSetting.setNetSetting(false);
            _updateSetting.checkApkUpdate();
        }
    }
}
