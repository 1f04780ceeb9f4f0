/*
 * Starts WeChat or QQ login through ShareSDK and forwards the result to the game's JavaScript.
 * Each login method registers this object as the platform listener, reports a start event, checks
 * that the client app is installed and then calls showUser. ShareSDK later calls onComplete,
 * onError or onCancel, and each of these runs a hw_jsbridge_* function and reports an end or error
 * event.
 */
package demo.mob;

import android.util.Log;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import demo.MainActivity;
import demo.mpsdk.ReportDef;
import demo.mpsdk.ReportUtil;

import java.util.HashMap;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

public class LoginByMob implements PlatformActionListener {

	private static String TAG = "LoginByMob";

	//微信登录
	public void loginByWeixin() {
		Platform weixinPlat = ShareSDK.getPlatform(Wechat.NAME);
		weixinPlat.setPlatformActionListener(this);
		weixinPlat.SSOSetting(false);
		ReportUtil.reportEvent(ReportDef.REPORT_LOGINPLATFORM_START, weixinPlat.getName());
		boolean isInstall = weixinPlat.isClientValid();
		if (!isInstall) {
			Toast.makeText(MainActivity.Inst, "微信未安装,请先安装微信", Toast.LENGTH_SHORT).show();
			// The error detail "0" marks a missing client app; onCancel reports "1" and onError
			// reports "error_" plus the SDK code, for example "error_8" for code 8.
			ReportUtil.reportEvent(ReportDef.REPORT_LOGINPLATFORM_ERROR, weixinPlat.getName(), "0");
			return;
		}
		authorize(weixinPlat);
	}

	//QQ登录
	public void loginByQQ() {
		Platform qq = ShareSDK.getPlatform(QQ.NAME);
		qq.setPlatformActionListener(this);
		qq.SSOSetting(false);
		ReportUtil.reportEvent(ReportDef.REPORT_LOGINPLATFORM_START, qq.getName());
		boolean isInstall = qq.isClientValid();
		if (!isInstall) {
			Toast.makeText(MainActivity.Inst, "QQ未安装,请先安装QQ", Toast.LENGTH_SHORT).show();
			ReportUtil.reportEvent(ReportDef.REPORT_LOGINPLATFORM_ERROR, qq.getName(), "0");
			return;
		}
		authorize(qq);
	}

	/**
	 * 授权
	 *
	 * @param platform 平台
	 */
	private void authorize(Platform platform) {
		Log.d(TAG, "开始授权");
		platform.showUser(null);
	}

	@Override
	public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
		Log.d(TAG, "login onComplete platform: " + platform.getName() + "  hashMap: " + hashMap.toString());
		if (platform.getName().equals(QQ.NAME)) {
			// For QQ the openid is read from the platform's stored user id and added to the map,
			// so the JS side receives it with the profile fields.
			hashMap.put("openid", platform.getDb().getUserId());
		}
		// escape for the single-quoted JS string literal
		String json = new JSONObject(hashMap).toString().replace("\\", "\\\\").replace("'", "\\'");
		// Backslashes are doubled before quotes are escaped. In the other order, the backslash
		// added before a quote would itself be doubled, so it's would become it\\'s and end the JS
		// string early.
		ConchJNI.RunJS(String.format("hw_jsbridge_logincomplete('%s')", json));
		ReportUtil.reportEvent(ReportDef.REPORT_LOGINPLATFORM_END, platform.getName());
	}

	@Override
	public void onError(Platform platform, int i, Throwable throwable) {
		Log.d(TAG, "login onError: platform: " + platform.getName() + "i: " + i + "throwable: " + throwable);
		ConchJNI.RunJS("hw_jsbridge_loginerror('')");
		ReportUtil.reportEvent(ReportDef.REPORT_LOGINPLATFORM_ERROR, platform.getName(), "error_" + i);
	}

	@Override
	public void onCancel(Platform platform, int i) {
		Log.d(TAG, "login onCancel: platform: " + platform + "i: " + i);
		ConchJNI.RunJS("hw_jsbridge_logincancel('')");
		ReportUtil.reportEvent(ReportDef.REPORT_LOGINPLATFORM_ERROR, platform.getName(), "1");
	}
}
