/*
 * Single entry point that routes login and share requests to one LoginByMob and one ShareByMob.
 * Init must run before the other instance methods, because it creates both helpers and submits
 * privacy consent. When that consent submission succeeds, it also registers the MobPush alias and
 * tags.
 */
package demo.mob;

import android.util.Log;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.pushsdk.MobPush;
import com.qmo.game.mpsdk.utils.MpsdkNativeUtils;

import demo.bean.ShareInfoBean;
import demo.def.PlatformTypeDef;

public class ShareSDKMgr {

	private LoginByMob _login;
	private ShareByMob _share;
	private static String TAG = "ShareSDKMgr";


	private static ShareSDKMgr _inst = null;

	/**
	 * Created lazily on the first call and then kept in a static field.
	 */
	public static ShareSDKMgr getInst()
	{
		if (_inst == null) {
			_inst = new ShareSDKMgr();
		}
		return _inst;
	}

	public void Init() {
		_login = new LoginByMob();
		_share = new ShareByMob();
		// Consent is submitted as granted, with no prompt in this class.
		submitPrivacyGrantResult(true);
	}

	/**
	 * 提交隐私协议授权结果
	 *
	 * @param granted 是否授权
	 */
	private void submitPrivacyGrantResult(boolean granted) {
		MobSDK.submitPolicyGrantResult(granted, new OperationCallback<Void>() {
			@Override
			public void onComplete(Void data) {
				Log.d(TAG, "隐私协议授权结果提交：成功");
				// Alias and tags are set only after consent submission succeeds; on failure
				// nothing is set. The alias is this user's own id, so a push can reach one user.
				MobPush.setAlias(MpsdkNativeUtils.getLocalOpenId());
				MobPush.addTags(new String[]{"test1","test2"});
			}

			@Override
			public void onFailure(Throwable e) {
				Log.d(TAG, "隐私协议授权结果提交：失败");
			}
		});
	}

	public void loginPlatform(String pf) {
		// Only the wx and qq keys start a login; any other string is ignored, and a null pf throws
		// NullPointerException.
		if (pf.equals(PlatformTypeDef.PF_WX)) {
			_login.loginByWeixin();
		} else if (pf.equals(PlatformTypeDef.PF_QQ)) {
			_login.loginByQQ();
		}
	}

	public void onekeyShare(String title, String titleUrl, String text, String imgPath) {
		// Calling this or a share method before Init throws NullPointerException because _share is
		// still null.
		_share.onekeyShare(title, titleUrl, text, imgPath);
	}

	public void shareWX(ShareInfoBean shareInfo)
	{
		_share.shareWX(shareInfo);
	}

	public void shareQQ(ShareInfoBean shareInfo)
	{
		_share.shareQQ(shareInfo);
	}

	public void shareQZone(ShareInfoBean shareInfo)
	{
		_share.shareQZone(shareInfo);
	}

	public void shareWXPYQ(ShareInfoBean shareInfo)
	{
		_share.shareWXPYQ(shareInfo);
	}
}
