/*
 * Wraps one rewarded-video slot of the CSJ SDK. creator builds a vertical slot request and starts
 * loading at once. showAd shows a loaded ad, or sets _waitplay so that the load callback shows it
 * as soon as it arrives. _loadstate, _playstate and _waitplay are shared between the caller's
 * methods and the SDK callbacks. Each lifecycle event is passed to JS as a call to a bridge
 * function whose name ends with the slot id, and closing the ad starts the next load.
 */
package demo.adchannel.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import demo.adchannel.interfaces.IRewardAD;

import layaair.game.browser.ConchJNI;

public class CSJRewardVideo implements TTRewardVideoAd.RewardAdInteractionListener, TTAdNative.RewardVideoAdListener, IRewardAD {
    private String TAG;
    private String _id;
    private TTAdNative _mTTAdNative;
    private AdSlot _adslot;
    private TTRewardVideoAd _ad;

    private Activity _context;
    private int _playstate; // 0 关闭  1 正在播放
    private int _loadstate; // 0 未加载  1 正在加载 2 加载完毕
    /**
     * Set when a show is asked for before the ad has loaded. onRewardVideoAdLoad clears it by
     * showing the ad; onError clears it and reports a show error.
     */
    private boolean _waitplay;

    /**
     * TAG, state, _adslot and _mTTAdNative must all be set before loadAd, because _load uses both
     * _adslot and _mTTAdNative.
     */
    public static CSJRewardVideo creator(Activity context, String id) {
        CSJRewardVideo act = new CSJRewardVideo();
        act.TAG = "CSJRewardVideo("+id+"):";
        act._context = context;
        act._id = id;
        act._playstate = 0;
        act._loadstate = 0;
        act._waitplay = false;
        // The request uses the slot id as code id, a 1080x1920 image size and vertical
        // orientation; the user id is left empty.
        act._adslot = new AdSlot.Builder()
                .setCodeId(id)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("")
                .setOrientation(TTAdConstant.VERTICAL)
                .build();
        act._mTTAdNative = TTAdSdk.getAdManager().createAdNative(act._context);
        act.loadAd();
        return act;
    }

    public String getId() {
        return _id;
    }

    public int getLoadState() {
        return _loadstate;
    }

    public int getPlayState() {
        return _playstate;
    }

    public boolean getWaitplay() {
        return _waitplay;
    }

    // 加载视频广告
    public void loadAd() {
        Log.d(TAG, "loadAd");
        // Only the idle state starts a request. State 1 falls through, so a load already in flight
        // is not sent twice.
        if (_loadstate == 2) {
            return;
        }else if(_loadstate == 0){
            _load();
        }
    }

    private void _load() {
        Log.d(TAG, "_load");
        _loadstate = 1;
        _mTTAdNative.loadRewardVideoAd(_adslot, this);
    }

    // 显示视频广告
    public void showAd() {
        Log.d(TAG, "showAd");
        // Example: a showAd right after creator finds state 1 from the creator's own load, so it
        // only sets _waitplay, and onRewardVideoAdLoad shows the ad when it arrives.
        if (_loadstate == 2) {
            this._show();
        } else if (_loadstate == 1) {
            _waitplay = true;
        } else if (_loadstate == 0) {
            _waitplay = true;
            _load();
        }
    }

    /**
     * Each loaded ad is shown once: _loadstate goes back to 0, so the next show needs a fresh
     * load. _playstate becomes 1 even when _ad is null.
     */
    private void _show() {
        Log.d(TAG, "_show"+_id);
        if (_ad != null) {
            // The listener is registered before showing so that the play, click, close and reward
            // callbacks reach this object.
            _ad.setRewardAdInteractionListener(this);
            //展示广告
            _ad.showRewardVideoAd(_context);
        }
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
        Log.i(TAG, "onRewardVideoAdLoad");
        _ad = ad;
        _loadstate = 2;
        // The load result reaches JS before any pending show runs.
        ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_"+_id+"('sucess')");

        if (_waitplay) {
            _show();
        }
    }

    @Override
    public void onRewardVideoCached() {
        Log.i(TAG, "onRewardVideoCached");
    }

    @Override
    public void onError(int code, String message) {
        Log.i(TAG, "onError:" + message);
        // A failed load returns to idle, so the next loadAd or showAd sends a new request.
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_"+_id+"('fail')");
        // Only a caller that was waiting to show also gets a show 'error'; a plain preload failure
        // reports just the load 'fail'.
        if (_waitplay) {
            _playstate = 0;
            _waitplay = false;

            ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('error')");
        }
    }

    @Override
    public void onAdShow() {
        Log.i(TAG, "onAdShow");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('start')");
    }

    @Override
    public void onVideoComplete() {
        Log.i(TAG, "onVideoComplete");
        // Completion only ends the play state; the 'close' event comes later through onAdClose.
        _playstate = 0;
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('end')");
    }

    @Override
    public void onVideoError() {
        Log.i(TAG, "onVideoError");
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('error')");
    }

    @Override
    public void onAdVideoBarClick() {
        Log.i(TAG, "onAdVideoBarClick");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('click')");
    }

    @Override
    public void onAdClose() {
        Log.i(TAG, "onAdClose");
        _playstate = 0;
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('close')");
        // _show already reset _loadstate to 0, so this starts a new request and the next show can
        // find an ad ready.
        loadAd();
    }

    @Override
    public void onSkippedVideo() {
        Log.d(TAG, "onSkippedVideo");
    }

    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
        Log.i(TAG, "onReward");
        // The reward reaches JS only when verification passes; the amount and name are not
        // forwarded.
        if (rewardVerify) {
            ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('reward')");
        }
    }
};
