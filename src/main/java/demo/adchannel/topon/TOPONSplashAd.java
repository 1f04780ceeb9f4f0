/*
 * Loads a UnifiedBannerView and shows it by adding it to the ViewMgr banner container, sized to
 * the screen width. It uses the same _loadstate (0 idle, 1 loading, 2 loaded), _playstate and
 * _waitplay fields as the other wrappers. A showAd before the banner arrives sets _waitplay, and
 * onADReceive then shows it. Script callbacks go through ConchJNI.RunJS to
 * hw_jsbridge_loadbannerback and hw_jsbridge_showbanneradback, which, unlike the other wrappers,
 * do not include the unit id.
 */
package demo.adchannel.topon;

import android.graphics.Point;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import demo.MainActivity;
import demo.adchannel.interfaces.IBannerAD;
import demo.view.ViewMgr;

import layaair.game.browser.ConchJNI;

public class TOPONSplashAd implements UnifiedBannerADListener, IBannerAD {
    private final static String TAG = "TOPONBannerAd";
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

    private UnifiedBannerView _ad;

    public String getId(){
        return _id;
    }

    /**
     * The first loadAD is sent directly, so _loadstate stays 0 until onADReceive sets 2 or onNoAD
     * sets 0.
     */
    public static TOPONSplashAd creator(String id){
        TOPONSplashAd inst = new TOPONSplashAd();
        inst._id = id;
        inst._loadstate = 0;
        inst._playstate = 0;
        inst._waitplay = false;
        // The view is bound to the static MainActivity.Inst, which must be set before creator
        // runs.
        inst._ad = new UnifiedBannerView(MainActivity.Inst, id, inst);
        inst._ad.loadAD();
        return inst;
    }

    public void destroyAd(){
        Log.d(TAG, "销毁广点通banner" + _id);
        _ad.destroy();
    }

    public void loadAd(){
        Log.d(TAG,"加载广点通banner" + _id);
        _load();
    }

    private void _load(){
        // Only idle state starts a request; loadAd calls during loading or after success are
        // ignored.
        if(_loadstate == 0) {
            Log.d(TAG, "开始加载广点通banner" + _id);
            _ad.loadAD();
            _loadstate = 1;
        }
    }

    public void showAd(){
        Log.d(TAG,"播放广点通banner" + _id);
        // Unlike the other wrappers, a show while a banner is already up is reported to the script
        // as 'error'.
        if(_playstate==1){
            Log.d(TAG,"error:正在播放banner" + _id);
            ConchJNI.RunJS("hw_jsbridge_showbanneradback('error')");
            return;
        }

        if(_loadstate==2){
            _show();
        }else if(_loadstate==0){
            _load();
            _waitplay = true;
        }else if(_loadstate==1){
            _waitplay = true;
        }
    }

    private void _show(){
        Log.d(TAG,"开始播放广点通banner" + _id);
        // Clearing the container first keeps at most one banner on screen, including one added by
        // another instance.
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        ViewMgr.getInst().getBannerContainer().addView(_ad, getADParams());
        _waitplay  = false;
        _loadstate = 0;
        _playstate = 1;
    }

    /**
     * Only detaches the view; _loadstate is still 0 from _show, so the next showAd loads a fresh
     * banner.
     */
    public void closeAd(){
        _playstate = 0;
        ViewMgr.getInst().getBannerContainer().removeView(_ad);
    }

    private FrameLayout.LayoutParams getADParams() {
        Point point = new Point();
        MainActivity.Inst.getWindowManager().getDefaultDisplay().getSize(point);
        // Height keeps a 6.4:1 ratio to the full screen width, e.g. 1080 px wide gives 1080 / 6.4
        // = 168.75, rounded to 169 px.
        return  new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    @Override
    public void onADReceive() {
        Log.d(TAG,"预加载完成 id:" + _id );
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadbannerback('sucess')");
        if(_waitplay){
            _show();
        }
    }

    @Override
    public void onADClosed() {
        Log.d(TAG,"onADClose id:" + _id);
        // Only reported; _playstate stays 1 until closeAd runs.
        ConchJNI.RunJS("hw_jsbridge_showbanneradback('close')");
    }

    @Override
    public void onADExposure() {
        Log.d(TAG,"onADExpose id:" + _id);
        ConchJNI.RunJS("hw_jsbridge_showbanneradback('expose')");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG,"onADClick id:" + _id);
        ConchJNI.RunJS("hw_jsbridge_showbanneradback('click')");
    }

    @Override
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpenOverlay() {

    }

    @Override
    public void onADCloseOverlay() {

    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG,"onError id:" + _id + " " + adError.getErrorMsg());
        // A failed load goes back to idle, so the next load or show asks again.
        _loadstate = 0;
        // Dropping _waitplay cancels any pending show, and the script is sent a show 'error'
        // whether or not a show was waiting.
        _waitplay = false;
        ConchJNI.RunJS("hw_jsbridge_showbanneradback('error')");
    }
}
