/*
 * Wraps one interstitial ad unit and reports each load and show event to the game's JavaScript by
 * passing a call such as hw_jsbridge_loadinterstitialback_<id>('fail') to ConchJNI.RunJS. Three
 * fields hold the state: _loadstate (0 idle, 1 loading, 2 loaded), _playstate (1 while shown) and
 * _waitplay, a show requested before loading finished. showAd shows at once when the ad is loaded.
 * Otherwise it sets _waitplay and starts or waits on a load, and the load callback then shows the
 * ad. Each show uses up the loaded ad, and closing it starts the next load.
 */
package demo.adchannel.topon;

import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

import demo.adchannel.interfaces.IInterstitialAD;

import layaair.game.browser.ConchJNI;

/**
 * Build instances with creator, which sets TAG and the SDK ad object; on a plain new instance _ad
 * is null.
 */
public class TOPONInterstitialAd implements ATInterstitialListener, IInterstitialAD {
    private String TAG;

    private Context _context;
    private String _id;

    // 加载状态
    private int _loadstate;

    // 播放状态
    private int _playstate;

    public int getLoadState(){
        return _loadstate;
    }

    public int getPlayState(){
        return _playstate;
    }

    // 是否有等待播放任务
    private boolean _waitplay;
    public boolean getWaitplay(){
        return  _waitplay;
    }

    private ATInterstitial _ad;

    public String getId(){
        return _id;
    }

    /**
     * The listener is registered before loadAd, so the first load's callbacks reach this object,
     * and the returned instance is already loading (state 1).
     */
    public static TOPONInterstitialAd creator(Context context,String id){
        TOPONInterstitialAd inst = new TOPONInterstitialAd();
        inst.TAG = "TOPONInterstitialAd(" + id + "):";
        inst._context = context;
        inst._id = id;
        inst._loadstate = 0;
        inst._playstate = 0;
        inst._waitplay = false;

        inst._ad = new ATInterstitial(context,id);

        inst._ad.setAdListener(inst);
        inst.loadAd();
        return inst;
    }

    public void destroyAd(){
        Log.d(TAG, "destroyAd");
        closeAd();
    }

    public void loadAd(){
        Log.d(TAG,"loadAd");
        // 如果正在加载或者已经加载成功,不需要再进行加载
        if( _loadstate == 2){
            return;
        }else if( _loadstate == 0){
            _load();
            return;
        }else if(_loadstate == 1){
            return;
        }
    }

    private void _load(){
        Log.d(TAG,"_load");
        _ad.load();
        _loadstate = 1;
    }

    public void showAd(){
        Log.d(TAG,"showAd");
        // A second showAd while one is on screen is dropped with only a log line, and no callback
        // reaches the script.
        if( _playstate == 1){
            Log.e(TAG,"showAd:广告正在播放中");
            return;
        }

        if( _loadstate == 2){
            _show();
            return;
        }else if( _loadstate == 1 ){
            // The pending show runs from onInterstitialAdLoaded once the in-flight load ends.
            _waitplay = true;
            return;
        }else if(_loadstate == 0){
            _waitplay = true;
            _load();
            return;
        }
    }

    private void _show(){
        Log.d(TAG,"_show");
        _ad.show();
        _waitplay  = false;
        // Resetting to 0 marks the loaded ad as used, so the next showAd must load again unless
        // onInterstitialAdClose has already reloaded.
        _loadstate = 0;
        _playstate = 1;
    }

    /**
     * Clears only local state; it neither hides the SDK's ad nor reports anything to the script.
     */
    public void closeAd(){
        Log.d(TAG,"closeAd");
        _playstate = 0;
        _waitplay  = false;
    }

    @Override
    public void onInterstitialAdLoaded() {
        Log.i(TAG, "onInterstitialAdLoaded:");
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_" + _id + "('sucess')");
        // Example: showAd at state 0 sets _waitplay and loads; when the load lands, this branch
        // shows the ad right after the load report.
        if(_waitplay){
            _show();
        }
    }

    @Override
    public void onInterstitialAdLoadFail(AdError adError) {
        Log.i(TAG, "onInterstitialAdLoadFail:" + adError.getDesc());
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_" + _id + "('fail')");

        // The failed load also fails the pending show, so the script gets a show 'error' after the
        // load 'fail'.
        if(_waitplay){
            _playstate = 0;
            _waitplay  = false;
            ConchJNI.RunJS("hw_jsbridge_showinterstitialback_" + _id + "('error')");
        }
    }

    @Override
    public void onInterstitialAdClicked(ATAdInfo atAdInfo) {
        Log.i(TAG, "onInterstitialAdClicked:");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_" + _id + "('click')");
    }

    @Override
    public void onInterstitialAdShow(ATAdInfo atAdInfo) {
        Log.i(TAG, "onInterstitialAdShow:");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_" + _id + "('start')");
    }

    @Override
    public void onInterstitialAdClose(ATAdInfo atAdInfo) {
        Log.i(TAG, "onInterstitialAdClose:");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_" + _id + "('end')");
        // Play state is cleared before reloading, so a showAd during the reload waits on it
        // instead of being dropped.
        _playstate = 0;
        _waitplay = false;

        // 重新加载
        _load();
    }

    @Override
    public void onInterstitialAdVideoStart(ATAdInfo atAdInfo) {
        Log.i(TAG, "onInterstitialAdVideoStart:");
    }

    @Override
    public void onInterstitialAdVideoEnd(ATAdInfo atAdInfo) {
        Log.i(TAG, "onInterstitialAdVideoEnd:");
    }

    @Override
    public void onInterstitialAdVideoError(AdError adError) {
        Log.i(TAG, "onInterstitialAdVideoError:" + adError.getDesc());
        // A video error is handled like a failed load: the ad returns to idle and any pending show
        // ends with 'error'.
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_" + _id + "('fail')");
        if(_waitplay){
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showinterstitialback_" + _id + "('error')");
        }
    }
}
