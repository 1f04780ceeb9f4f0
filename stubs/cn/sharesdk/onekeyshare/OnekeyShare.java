// Stand-in for ShareSDK (MobTech sign-in and sharing): no sign-in service; callbacks are posted to
// the main looper.
// The one-key share shows a list of the platforms; the one picked shares the given content.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.HashMap;

public class OnekeyShare {
    private static final String TAG = "OnekeyShare";
    private static final String[] PLATFORMS = {Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME};
    private final Platform.ShareParams mParams = new Platform.ShareParams();
    private String mUrl;

    public void disableSSOWhenAuthorize() { }
    public void setTitle(String title) { mParams.setTitle(title); }
    public void setTitleUrl(String url) { mParams.setTitleUrl(url); }
    public void setText(String text) { mParams.setText(text); }
    /**
     * The image path is dropped in this stub, whereas OnekeyShare puts the image into the share.
     */
    public void setImagePath(String path) { }
    public void setUrl(String url) { mParams.setUrl(url); mUrl = url; }

    public void show(Context context) {
        // This stub lists four platform names in an AlertDialog, where OnekeyShare shows its own
        // share panel.
        new AlertDialog.Builder(context).setItems(PLATFORMS, (dialog, which) -> {
            Platform platform = ShareSDK.getPlatform(PLATFORMS[which]);
            platform.setPlatformActionListener(new PlatformActionListener() {
                public void onComplete(Platform p, int action, HashMap<String, Object> result) {
                    Log.i(TAG, "shared to " + p + ": " + mUrl);
                }

                public void onError(Platform p, int action, Throwable error) {
                    Log.e(TAG, "share to " + p + " failed: " + error);
                }

                public void onCancel(Platform p, int action) {
                    Log.i(TAG, "share to " + p + " cancelled");
                }
            });
            platform.share(mParams);
        }).show();
    }
}
