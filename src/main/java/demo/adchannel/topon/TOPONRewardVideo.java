/*
 * Wraps one rewarded-video ad unit with _loadstate (0 idle, 1 loading, 2 loaded), _playstate and
 * _waitplay. It forwards each SDK event to the game's JavaScript through ConchJNI.RunJS as
 * hw_jsbridge_loadrewardvideoback_<id> or hw_jsbridge_showrewardvideoback_<id>. Before loading or
 * showing, readiness is checked with the SDK's isAdReady rather than _loadstate alone. A show
 * requested before the ad is ready is held in _waitplay and run from the load callback, and
 * closing the ad calls loadAd so the next one is fetched.
 */
package demo.adchannel.topon;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

import demo.adchannel.interfaces.IRewardAD;

import layaair.game.browser.ConchJNI;

public class TOPONRewardVideo implements ATRewardVideoListener, IRewardAD{
    private String TAG;
    private Context _context;
    private String _id;

    // 加载状态
    private int _loadstate;
    public int getLoadState(){
        return _loadstate;
    }

    // 播放状态
    private int _playstate;
    public int getPlayState(){
        return _playstate;
    }

    // 是否有等待播放任务
    private boolean _waitplay;
    public boolean getWaitplay(){
        return  _waitplay;
    }

    private ATRewardVideoAd _ad;

    public String getId(){
        return _id;
    }

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException here.
     */
    public static TOPONRewardVideo creator(Context context,String id){
        TOPONRewardVideo inst = new TOPONRewardVideo();
        inst.TAG = "TOPONRewardVideo(" + id + "):";
        inst._context = context;
        inst._id = id;
        inst._playstate = 0;
        inst._loadstate = 0;
        inst._waitplay = false;
        inst._ad = new ATRewardVideoAd((Activity) context,id);
        inst._ad.setAdListener(inst);
        inst.loadAd();
        return inst;
    }

    public void loadAd(){
        Log.d(TAG,"loadAd");
        // isAdReady is asked first, so an ad the SDK already holds is marked loaded (2) without a
        // new request; a load starts only from idle 0.
        if(_ad.isAdReady()){
            _loadstate = 2;
            return;
        }

        if(_loadstate==0)
        {
            _load();
        }
    }

    private void _load(){
        Log.d(TAG,"_load");
        // Setting 1 before load() keeps a callback fired inside load() from being overwritten
        // afterwards.
        _loadstate = 1;
        _ad.load();
    }

    public void showAd(){
        Log.d(TAG,"showAd");
        if(_ad.isAdReady()){
            _show();
        }else{
            // While a load is in flight only the request is remembered; onRewardedVideoAdLoaded
            // performs the show.
            if(_loadstate == 1){
                _waitplay = true;
            }else if(_loadstate == 0){
                _waitplay = true;
                _load();
            }
        }
    }

    private void _show(){
        Log.d(TAG,"_show");
        _ad.show();
        _waitplay  = false;
        // _loadstate returns to 0 because the shown ad is spent; the reload comes from
        // onRewardedVideoAdClosed.
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i(TAG, "onRewardedVideoAdLoaded");
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_" + _id + "('sucess')");
        if(_waitplay){
            _show();
        }
    }

    @Override
    public void onRewardedVideoAdFailed(AdError adError) {
        Log.i(TAG, "onRewardedVideoAdFailed:" + adError.getDesc());
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_" + _id + "('fail')");
        // The pending show can no longer happen, so the script sees the load 'fail' and then a
        // show 'error'.
        if(_waitplay){
            _playstate = 0;
            _waitplay  = false;
            ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_" + _id + "('error')");
        }
    }

    @Override
    public void onRewardedVideoAdPlayStart(ATAdInfo atAdInfo) {
        Log.i(TAG, "onRewardedVideoAdPlayStart");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_" + _id + "('start')");
    }

    @Override
    public void onRewardedVideoAdPlayEnd(ATAdInfo atAdInfo) {
        Log.i(TAG, "onRewardedVideoAdPlayEnd");
        // Play end clears _playstate but does not reload; the reload waits for
        // onRewardedVideoAdClosed.
        _playstate = 0;
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_" + _id + "('end')");
    }

    @Override
    public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo atAdInfo) {
        Log.i(TAG, "onRewardedVideoAdPlayFailed");
        // A failed play resets all three fields, leaving the unit idle with no automatic reload.
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_" + _id + "('error')");
    }

    @Override
    public void onRewardedVideoAdClosed(ATAdInfo atAdInfo) {
        Log.i(TAG, "onRewardedVideoAdClosed");
        _playstate = 0;
        // The reload goes through loadAd, so if the SDK already reports a ready ad no new request
        // is sent.
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_" + _id + "('close')");

        // 主动加载一次
        loadAd();
    }

    @Override
    public void onRewardedVideoAdPlayClicked(ATAdInfo atAdInfo) {
        Log.i(TAG, "onRewardedVideoAdPlayClicked");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_" + _id + "('click')");
    }

    @Override
    public void onReward(ATAdInfo atAdInfo) {
        Log.i(TAG, "onReward");
        // The grant is signalled only by this 'reward' event; 'end' and 'close' carry no reward
        // information.
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_" + _id + "('reward')");
    }
}
