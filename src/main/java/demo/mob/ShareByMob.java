/*
 * Shares content to QQ, QZone, WeChat and WeChat Moments through ShareSDK, either with the one-key
 * share panel or directly on one platform. The four direct methods fill a Platform.ShareParams
 * from a ShareInfoBean and attach mPlatformActionListener, which reports the outcome to the game's
 * JavaScript. onekeyShare does not attach this listener.
 */
package demo.mob;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;

import demo.bean.ShareInfoBean;

import java.util.HashMap;

import layaair.game.browser.ConchJNI;

public class ShareByMob {

	private static String TAG = "ShareByMob";

	public void onekeyShare(String title, String titleUrl, String text, String imgPath) {
		OnekeyShare oks = new OnekeyShare();

		oks.disableSSOWhenAuthorize();

		//关闭sso授权
		// title标题
		oks.setTitle(title);
		// titleUrl是标题的网络链接
		oks.setTitleUrl(titleUrl);
		// text是分享文本
		oks.setText(text);
		//  imagePath是图片的本地路径
		oks.setImagePath(imgPath);
		// The shared link is the caller's titleUrl.
		oks.setUrl(titleUrl);
		// 启动分享GUI
		oks.show(MobSDK.getContext());
	}

	/**
	 * One listener is shared by all four direct share methods, so a callback can identify the
	 * source only by its Platform argument. Each callback passes the literal 'complete', so the JS
	 * side tells success, error and cancel apart only by which function is called.
	 */
	public PlatformActionListener mPlatformActionListener = new PlatformActionListener() {
		@Override
		public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
			Log.d(TAG, "分享成功 shareComplete hashMap: " + hashMap + "    platform: " + platform);
			ConchJNI.RunJS("hw_jsbridge_sharecomplete('complete')");
		}
		@Override
		public void onError(Platform platform, int i, Throwable throwable) {
			Log.e(TAG, "分享失败 platform: " + platform + "   i: " + throwable.getMessage());
			ConchJNI.RunJS("hw_jsbridge_shareerror('complete')");
		}
		@Override
		public void onCancel(Platform platform, int i) {
			Log.e(TAG, "shareComplete 分享取消 platform: " + platform + "   i: " + i);
			ConchJNI.RunJS("hw_jsbridge_sharecancel('complete')");
		}
	};

	public void shareQQ(ShareInfoBean shareInfo) {

		Platform.ShareParams shareParams = new Platform.ShareParams();
		Platform platform;


		shareParams.setImageUrl(shareInfo.getImageUrl());
		shareParams.setTitle(shareInfo.getTitle());
		shareParams.setTitleUrl(shareInfo.getUrl()); // 标题的超链接
		// The same URL is set as both title link and address for QQ and for QZone.
		shareParams.setAddress(shareInfo.getUrl());
		shareParams.setText(shareInfo.getText());
		platform = ShareSDK.getPlatform(QQ.NAME);
		platform.setPlatformActionListener(mPlatformActionListener);
		platform.share(shareParams);
	}

	/**
	 * Same parameters as shareQQ; only the QZone platform lookup differs.
	 */
	public void shareQZone(ShareInfoBean shareInfo) {
		Platform.ShareParams shareParams = new Platform.ShareParams();
		Platform platform;

		shareParams.setImageUrl(shareInfo.getImageUrl());
		shareParams.setTitle(shareInfo.getTitle());
		shareParams.setTitleUrl(shareInfo.getUrl()); // 标题的超链接
		shareParams.setAddress(shareInfo.getUrl());
		shareParams.setText(shareInfo.getText());
		platform = ShareSDK.getPlatform(QZone.NAME);
		platform.setPlatformActionListener(mPlatformActionListener);
		platform.share(shareParams);

	}

	public void shareWX(ShareInfoBean shareInfo) {
		// shareWX and shareWXPYQ build identical parameters and differ only in the platform they
		// look up.
		Log.d(TAG, shareInfo.toString() + "???");

		Platform.ShareParams shareParams = new Platform.ShareParams();
		Platform platform;

		// The WeChat methods set share type 4 and put the link in setUrl rather than setTitleUrl,
		// unlike the QQ and QZone methods.
		shareParams.setShareType(4);
		shareParams.setImageUrl(shareInfo.getImageUrl());

		shareParams.setTitle(shareInfo.getTitle());
		shareParams.setUrl(shareInfo.getUrl()); // 标题的超链接
		shareParams.setText(shareInfo.getText());


		platform = ShareSDK.getPlatform(Wechat.NAME);
		platform.setPlatformActionListener(mPlatformActionListener);
		platform.share(shareParams);
	}

	public void shareWXPYQ(ShareInfoBean shareInfo) {
		Log.d(TAG, shareInfo.toString() + "???");

		Platform.ShareParams shareParams = new Platform.ShareParams();
		Platform platform;

		shareParams.setShareType(4);
		shareParams.setImageUrl(shareInfo.getImageUrl());

		shareParams.setTitle(shareInfo.getTitle());
		shareParams.setUrl(shareInfo.getUrl()); // 标题的超链接
		shareParams.setText(shareInfo.getText());


		// Only this WechatMoments lookup differs from shareWX.
		platform = ShareSDK.getPlatform(WechatMoments.NAME);
		platform.setPlatformActionListener(mPlatformActionListener);
		platform.share(shareParams);
	}
}
