/*
 * Requests a vertical full-screen video ad for a given slot code and shows it on demand from
 * MainActivity. loadFullScreenVideo keeps the loaded ad in mttFullVideoAd and attaches listeners
 * that forward close, completion and skip to the JavaScript function showRewardedVideoAdBack. A
 * failed request retries itself after five seconds. showFullScreenVideo plays the held ad,
 * requests the next one and clears the field, so each loaded ad is played at most once.
 */
package demo.adchannel.csj;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import demo.MainActivity;

import java.util.Timer;
import java.util.TimerTask;

import layaair.game.browser.ConchJNI;

public class CSJFullScreenVideoAd {

    //声明AdNative对象
    private TTAdNative mTTAdNative;
    //广告点位码
    private String adCode;
    //全屏视频广告对象
    private TTFullScreenVideoAd mttFullVideoAd;
    private static String rewardResult = "error";

    public CSJFullScreenVideoAd() {
        //创建TTAdNative对象,用于调用广告请求接口
        mTTAdNative = CSJAdManagerHolder.get().createAdNative(MainActivity.Inst.getApplicationContext());

    }

    //加载全屏视频广告
    public void loadFullScreenVideo(final String adCode) {
        // The code is stored before it is checked, so showFullScreenVideo can request the next ad
        // with the same code.
        this.adCode = adCode;
        //1.检查广告点位码
        if (TextUtils.isEmpty(adCode)) {
            Log.e("FullScreenVideo", "请填写codeid");
            return;
        }
        //2.创建AdSlot对象
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(adCode)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        //3.调用AdNative的loadFullScreenVideoAd加载全屏视频广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            //3.1、请求广告失败回调，5秒后重试
            @Override
            public void onError(int code, String message) {
                Log.e("FullScreenVideo", message);
                // Each failure creates a new Timer that calls loadFullScreenVideo again after 5000
                // ms on the timer's own thread. Retries continue for as long as requests keep
                // failing.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    @Override
                    public void run() {
                        loadFullScreenVideo(adCode);
                    }
                };
                timer.schedule(task, 5000);
            }
            //3.2、视频广告加载后的广告资源类回调
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.e("FullScreenVideo", "FullVideoAd loaded");
                // The field is assigned only here, so showFullScreenVideo finds an ad only after
                // this callback has run.
                mttFullVideoAd = ad;
                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.e("FullScreenVideo", "FullVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.e("FullScreenVideo", "FullVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        Log.e("FullScreenVideo", "FullVideoAd close");
                        // This listener passes three outcomes to the JavaScript layer: 'close'
                        // here, 'success' on completion and 'skip' on skip.
                        ConchJNI.RunJS("showRewardedVideoAdBack('close')");

                    }

                    @Override
                    public void onVideoComplete() {
                        Log.e("FullScreenVideo", "FullVideoAd complete");
                        ConchJNI.RunJS("showRewardedVideoAdBack('success')");
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e("FullScreenVideo", "FullVideoAd skipped");
                        ConchJNI.RunJS("showRewardedVideoAdBack('skip')");
                    }
                });
            }
            //3.3、视频缓存到本地的回调
            @Override
            public void onFullScreenVideoCached() {
                Log.e("FullScreenVideo", "FullVideoAd video cached");
            }
        });

    }

    //展示全屏视频广告
    public void showFullScreenVideo() {
        // The ad is shown with the game-gift scene and no extra scene name, and the next ad is
        // requested straight afterwards with the stored code.
        if (mttFullVideoAd != null) {
            //4.调用FullScreenVideoAd的showFullScreenVideoAd，展示广告
            mttFullVideoAd.showFullScreenVideoAd(MainActivity.Inst, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);

            //5.重新请求下载广告
            loadFullScreenVideo(adCode);
            // Clearing the field makes a repeat call log and return until the new request's load
            // callback assigns a fresh ad.
            mttFullVideoAd = null;
        } else {
            Log.e("FullScreenVideo", "请先加载广告");
        }
    }
}
