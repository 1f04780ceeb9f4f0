/*
 * Loads an interstitial template ad, shows it as a popup over the activity, and reports results to
 * the game's JavaScript layer through ConchJNI.RunJS functions named with this slot id. _loadstate
 * runs 0 (idle), 1 (requested), 2 (rendered), and _waitplay holds a show requested before the ad
 * was ready. Showing consumes the ad. When the user dismisses it, onAdDismiss reports 'end' and
 * immediately requests the next one.
 */
package demo.adchannel.csj;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import demo.adchannel.interfaces.IInterstitialAD;

import java.util.List;

import layaair.game.browser.ConchJNI;

/** 插屏 */

public class CSJInterstitialAd implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.AdInteractionListener, IInterstitialAD {
    private Activity _context  ;
    private String _id          ;
    private String TAG;
    private AdSlot _adslot ;
    private TTAdNative  _mTTAdNative  ;
    private TTNativeExpressAd _ad;
    private View _adView;
    private int _loadstate;
    private int _playstate;
    private boolean _waitplay;
    private  int _param;

    public static CSJInterstitialAd creator(Activity activity, String id )
    {
        // Loading starts before the instance is returned, so an ad may be ready by the time the
        // game first calls showAd.
        CSJInterstitialAd v = new CSJInterstitialAd();

        v.TAG = "CSJInterstitialAd(" + id + "):";
        v._context = activity;
        v._id = id;
        v._loadstate = 0;
        v._playstate = 0;
        v._waitplay = false;

        // The interstitial requests a fixed 350 by 320 dp template.
        v._adslot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(350, 320) //期望模板广告view的size,单位dp
                .setImageAcceptedSize(640, 320)
                .build();

        v._mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        v.loadAd();
        return v;
    }

    public String getId() { return _id; }
    public int getLoadState() { return _loadstate; }
    public int getPlayState() { return _playstate; }
    public boolean getWaitplay() { return _waitplay; }

    @Override
    public void destroyAd()
    {
        Log.d(TAG, "destroyAd");
        // Destroying only clears the play flags through closeAd; the SDK ad object is kept.
        closeAd();
    }

    @Override
    public void loadAd() {

        Log.d(TAG, "loadAd");

        // Only state 0 starts a request: a rendered ad is kept, and an outstanding request is not
        // duplicated.
        if(_loadstate == 2) {
            return ;
        }

        if(_loadstate == 0)
            _load();
    }

    private void _load()
    {
        Log.d(TAG, "_load");
        _mTTAdNative.loadInteractionExpressAd(_adslot, this);
        _loadstate = 1;

    }


    @Override
    public void showAd() {
        Log.d(TAG, "showAd");
        // A second show while one is on screen is refused. _playstate returns to 0 on dismiss, on
        // close, or when a pending load fails.
        if(_playstate == 1) {
            Log.e(TAG, "showAd:广告正在播放中");
            return ;
        }

        // A ready ad shows immediately. Otherwise the show is queued in _waitplay and, if idle, a
        // request is started, leaving onRenderSuccess to call _show.
        if(_loadstate == 2)
        {
            _show();
        }else if(_loadstate == 1){
            _waitplay = true;
        }
        else if(_loadstate == 0){
            _waitplay = true;
            _load();
        }

    }

    private void _show()
    {
        Log.d(TAG, "_show");
        //展示广告
        _ad.showInteractionExpressAd(_context);
        _waitplay = false;
        // After showing, the ad counts as used, and the state returns to 0 so loading can fetch a
        // replacement.
        _loadstate = 0;
        _playstate = 1;


    }

    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        // Only the flags are reset here; the popup itself is not dismissed.
        _playstate = 0;
        _waitplay = false;

    }

    /**
     * 广告加载失败的回调
     */
    @Override
    public void onError(int i, String s) {
        Log.d(TAG, "onError:" + s + "   code: " + i);
        _loadstate = 0;

        // A load failure is always reported. A queued show also gets 'error' so the game does not
        // keep waiting on it.
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_"+_id+"('fail')");

        if(_waitplay) {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('error')");
        }
    }

    /**
     * 广告加载成功的回调
     */
    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        Log.d(TAG, "onNativeExpressAdLoad" + list + "   ads size: " + list.size());
        if (list == null || list.size() == 0) {
            onError(-1, "no ad");
            return;
        }
        // Only the first ad is used, and it becomes showable after render() succeeds. This
        // instance is its interaction listener, so dismiss and click events arrive here.
        _ad = list.get(0);
        _ad.setSlideIntervalTime(30*1000);
        _ad.setExpressInteractionListener(this);
        _ad.render();
    }

    @Override
    public void onAdDismiss() {
        Log.d(TAG, "onAdDismiss:");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('end')");
        _playstate = 0;
        _waitplay = false;
        // The next ad is requested as soon as this one closes. _loadstate is already 0 from _show,
        // so nothing here depends on loadAd's state check.
        _load();

    }

    @Override
    public void onAdClicked(View view, int i) {
        Log.d(TAG, "onAdClicked:");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('click')");
    }

    @Override
    public void onAdShow(View view, int i) {
        Log.d(TAG, "onAdShow:");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('start')");

    }

    @Override
    public void onRenderFail(View view, String s, int i) {

        Log.d(TAG, "onRenderFail:");
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_"+_id+"('fail')");

        if(_waitplay) {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('error')");
        }

    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

        Log.d(TAG, "onRenderSuccess:");
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_"+_id+"('success')");

        // The state is set before _show, which resets it to 0, so a queued show leaves the state
        // idle rather than falsely ready.
        _loadstate = 2;
        if(_waitplay)
        {
            _show();
        }

    }
}
