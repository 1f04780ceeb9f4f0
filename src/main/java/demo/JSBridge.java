/*
 * Receives the game script's requests and hands each one to the ad wrappers kept by ADMgr, to the
 * view and system managers, or to the ShareSDK manager. All work is queued through
 * MainActivity.Inst's runOnUiThread, so MainActivity.onCreate must have run before the first call.
 * Ad methods take a channel and a slot id. The wrapper is looked up, or created, inside the queued
 * work, and the action is skipped when ADMgr has none for that channel. Destroy methods take the
 * wrapper out of ADMgr before destroying it, so the next load for the same channel and id builds a
 * new one.
 */
package demo;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;

import demo.adchannel.ADMgr;
import demo.adchannel.interfaces.IBannerAD;
import demo.adchannel.interfaces.IExpressAD;
import demo.adchannel.interfaces.IInterstitialAD;
import demo.adchannel.interfaces.IRewardAD;
import demo.bean.ShareInfoBean;
import demo.def.PlatformTypeDef;
import demo.mob.ShareSDKMgr;
import demo.sys.SysMgr;
import demo.view.ViewMgr;

import java.util.function.Consumer;
import java.util.function.Supplier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The game script's calls into Java (static methods called by name); each runs on the UI thread.
 */
public class JSBridge {
    private static final String TAG = "JSBridge";

    /**
     * runOnUiThread runs the work at once when the caller is already on the UI thread, and
     * otherwise posts it to the main looper. Because of that, a batch of bridge calls made from
     * another thread keeps its order.
     */
    private static void onUi(Runnable work) {
        MainActivity.Inst.runOnUiThread(work);
    }

    // Finds the ad on the UI thread and acts on it; an unknown channel gives no ad.
    private static <T> void onAd(final Supplier<T> find, final Consumer<T> action) {
        // Doing the lookup inside the runnable means JSBridge reads and fills ADMgr's maps only
        // from the UI thread. Those maps have no locking of their own.
        onUi(() -> {
            T ad = find.get();
            if (ad != null) {
                action.accept(ad);
            }
        });
    }

    public static void gameReady() {
        onUi(() -> {
            // The flag is set on the settings object first, and then the splash dialog created at
            // startup is removed so the game shows through.
            SysMgr.getInst().getlayaSetting().setGameReady(true);
            ViewMgr.getInst().getSplashDialog().dismiss();
        });
    }

    public static void loadRewardVideo(String channel, String id) {
        onAd(() -> ADMgr.getInst().getRewardAD(channel, id), IRewardAD::loadAd);
    }

    public static void showRewardVideo(String channel, String id) {
        onAd(() -> ADMgr.getInst().getRewardAD(channel, id), IRewardAD::showAd);
    }

    public static void loadInterstitial(String channel, String id) {
        onAd(() -> ADMgr.getInst().getInterstitialAD(channel, id), IInterstitialAD::loadAd);
    }

    public static void showInterstitial(String channel, String id) {
        onAd(() -> ADMgr.getInst().getInterstitialAD(channel, id), IInterstitialAD::showAd);
    }

    public static void closeInterstitial(String channel, String id) {
        onAd(() -> ADMgr.getInst().getInterstitialAD(channel, id), IInterstitialAD::closeAd);
    }

    public static void destroyInterstitial(String channel, String id) {
        // Here the supplier removes rather than gets. A key that was never created gives null, so
        // the destroy is skipped and no wrapper is built just to be destroyed.
        onAd(() -> ADMgr.getInst().removeInterstitialAD(channel, id), IInterstitialAD::destroyAd);
    }

    public static void loadBanner(String channel, String id) {
        onAd(() -> ADMgr.getInst().getBannerAD(channel, id), IBannerAD::loadAd);
    }

    public static void showBanner(String channel, String id) {
        onAd(() -> ADMgr.getInst().getBannerAD(channel, id), IBannerAD::showAd);
    }

    public static void closeBanner(String channel, String id) {
        onAd(() -> ADMgr.getInst().getBannerAD(channel, id), IBannerAD::closeAd);
    }

    public static void destroyBanner(String channel, String id) {
        onAd(() -> ADMgr.getInst().removeBannerAD(channel, id), IBannerAD::destroyAd);
    }

    public static void loadExpress(String channel, String id) {
        onAd(() -> ADMgr.getInst().getExpressAD(channel, id), IExpressAD::loadAd);
    }

    public static void showExpress(String channel, String id, int param, String optionsJson) {
        // The options text is parsed on the UI thread. An empty, null or malformed string reaches
        // showAd as null options. The param value is the top position in dp.
        onAd(() -> ADMgr.getInst().getExpressAD(channel, id), ad -> ad.showAd(param, toJson(optionsJson)));
    }

    public static void closeExpress(String channel, String id) {
        onAd(() -> ADMgr.getInst().getExpressAD(channel, id), IExpressAD::closeAd);
    }

    public static void destroyExpress(String channel, String id) {
        onAd(() -> ADMgr.getInst().removeExpressAD(channel, id), IExpressAD::destroyAd);
    }

    public static void loadFullScreenVideo(String id) {
        // The full-screen video is not keyed by channel. It is one shared CSJ instance, the id is
        // given only at load time, and show plays whatever was last loaded.
        onUi(() -> ADMgr.getInst().getFullScreenVideoAd().loadFullScreenVideo(id));
    }

    public static void showFullScreenVideo() {
        onUi(() -> ADMgr.getInst().getFullScreenVideoAd().showFullScreenVideo());
    }

    public static void showBtnMislead(int top, int height) {
        onUi(() -> ViewMgr.getInst().showBtnMislead(top, height));
    }

    public static void hideBtnMislead() {
        // This is a static method reference used as the Runnable, so hiding goes through ViewMgr
        // directly while showing goes through getInst().
        onUi(ViewMgr::hideBtnMislead);
    }

    public static void login(String pf) {
        onUi(() -> ShareSDKMgr.getInst().loginPlatform(pf));
    }

    public static void share(String pf, String shareInfoJson) {
        onUi(() -> {
            // The JSON is parsed before the platform is checked. The platform is matched with
            // equals on the constants, so a null or unknown pf falls through to the log and
            // nothing is shared.
            ShareInfoBean info = new Gson().fromJson(shareInfoJson, ShareInfoBean.class);
            if (PlatformTypeDef.PF_WX.equals(pf)) {
                ShareSDKMgr.getInst().shareWX(info);
            } else if (PlatformTypeDef.PF_PYQ.equals(pf)) {
                ShareSDKMgr.getInst().shareWXPYQ(info);
            } else if (PlatformTypeDef.PF_QQ.equals(pf)) {
                ShareSDKMgr.getInst().shareQQ(info);
            } else if (PlatformTypeDef.PF_QQKJ.equals(pf)) {
                ShareSDKMgr.getInst().shareQZone(info);
            } else {
                Log.e(TAG, "share: unknown platform " + pf);
            }
        });
    }

    public static void onekeyShare(String title, String titleUrl, String text, String imgPath) {
        onUi(() -> ShareSDKMgr.getInst().onekeyShare(title, titleUrl, text, imgPath));
    }

    /**
     * Null and empty strings both give null, with no log. Text that does not parse is logged and
     * also gives null, so callers never see a JSONException.
     */
    private static JSONObject toJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Log.e(TAG, "bad options json: " + json);
            return null;
        }
    }
}
