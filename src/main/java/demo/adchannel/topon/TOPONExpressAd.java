/*
 * Wraps an AnyThink ATNative ad as an express slot, using the same showAd state machine as the QM
 * slot: it shows at once when loaded, marks a waiting show while loading, or starts a load. A
 * loaded ad is drawn through one NativeRender into one reused ATNativeAdView in the shared express
 * container. Load results, impressions and clicks go to the script through ConchJNI.RunJS, and
 * closing a shown ad starts caching the next one.
 */
package demo.adchannel.topon;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;

import demo.adchannel.interfaces.IExpressAD;
import demo.adchannel.topon.weight.NativeRender;
import demo.utils.Utils;
import demo.view.ViewMgr;

import java.util.HashMap;
import java.util.Map;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

public class TOPONExpressAd implements ATNativeNetworkListener, ATNativeEventListener, IExpressAD {
    private String TAG;
    private Context _context;
    private String _id;
    private ATNative _ad;
    private ATNativeAdView _adView;
    private NativeRender _adRender;
    private int _loadstate; //加载状态,0=未加载，1=加载中，2=加载完成
    private int _playstate; //播放状态,0=未播放，1=播放中
    private boolean _waitplay; //等待播放标志
    /**
     * Position code for Utils.setViewPosition; the extra argument of showAd is not used by this
     * class.
     */
    private int _param;

    public static TOPONExpressAd creator(Context context, String id) {
        TOPONExpressAd ad = new TOPONExpressAd();
        ad.TAG = "TOPONExpressAd(" + id + "):";
        ad._context = context;
        ad._id = id;
        ad._loadstate = 0;
        ad._playstate = 0;
        ad._waitplay = false;
        ad._ad = new ATNative(context, id, ad);

        // Local extras sent with every request: 640 by 320 dp, each converted to pixels, a 2:1
        // size.
        Map<String, Object> localExtra = new HashMap<>();
        localExtra.put("tt_image_width", Utils.dp2px(context,640));
        localExtra.put("tt_image_height", Utils.dp2px(context,320));

        ad._ad.setLocalExtra(localExtra);
        // The renderer and the ad view are created once and reused for every show.
        ad._adRender = new NativeRender(context);
        ad._adView = new ATNativeAdView(context);

        // Caching starts at creation, so a later showAd can find state 2 and show at once.
        ad.loadAd();
        return ad;
    }
    @Override
    public String getId(){
        return _id;
    }

    @Override
    public int getLoadState() {
        return _loadstate;
    }

    @Override
    public int getPlayState() {return  _playstate;}

    @Override
    public boolean getWaitplay() {return _waitplay;}

    /**
     * Same as closeAd, which also starts the next load when an ad was playing.
     */
    public void destroyAd() {
        Log.d(TAG, "destroyAd");
        closeAd();
    }

    @Override
    public void loadAd() {
        Log.d(TAG,"loadAd");
        if(_loadstate == 2)
            return;
        if(_loadstate == 0)
            _load();
    }
    private void _load() {
        Log.d(TAG,"_load");
        // Only requests the ad; _show later takes it from _ad.getNativeAd.
        _ad.makeAdRequest();
        _loadstate = 1;
    }
    @Override
    public void showAd(int param, JSONObject extra) {
        Log.d(TAG,"showAd");
        _param = param;
        // A show request made while an ad is playing is rejected, but _param has already been
        // updated.
        if(_playstate == 1) {
            Log.e(TAG, "showAd:广告正在播放中");
            return;
        }
        if(_loadstate == 2) {
            _show();
        } else if(_loadstate == 1) {
            _waitplay = true;
        } else if(_loadstate == 0) {
            _waitplay = true;
            _load();
        }
    }
    private void _show() {
        Log.d(TAG,"_show");
        // When this returns null, the render steps are skipped, but the view is still attached and
        // the state still moves to playing.
        NativeAd nativeAd = _ad.getNativeAd();
        ViewMgr.getInst().getExpressContainer().removeAllViews();
        ViewMgr.getInst().getExpressContainer().addView(_adView);
        if (nativeAd != null) {
            // The listener is set on each ad so that its impression, click and video events come
            // back to this object.
            nativeAd.setNativeEventListener(this);
            nativeAd.renderAdView(_adView, _adRender);
            nativeAd.prepare(_adView);
        }
        _adView.setVisibility(View.VISIBLE);
        Utils.setViewPosition(ViewMgr.getInst().getExpressContainer(),getADParams());

        _waitplay = false;
        // The loaded ad is used up, so the load state returns to 0.
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        // Utils.removeSelf detaches the view from the container.
        if(_adView != null)
            Utils.removeSelf(_adView);
        //开始下一轮缓存
        if(_playstate == 1)
            _load();
        _playstate = 0;
        _waitplay = false;
    }

    private int getADParams() {
        return _param;
    }

    @Override
    public void onNativeAdLoaded() {
        Log.i(TAG, "onNativeAdLoaded");
        // A waiting show runs inside this callback, after the load result has been sent, so the
        // script gets the load result before any impression.
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_" + _id + "('sucess')");
        if(_waitplay){
            _show();
        }
    }

    @Override
    public void onNativeAdLoadFail(AdError adError) {
        Log.i(TAG, "onNativeAdLoadFail, " + adError.getDesc());
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_" + _id + "('fail')");
        // A pending show request gets 'error' so the script does not keep waiting.
        if(_waitplay){
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('error')");
        }
    }

    @Override
    public void onAdImpressed(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        String json = atAdInfo.printInfo();
        Log.i(TAG, "onAdImpressed:" + json);
        ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('start')");
    }

    @Override
    public void onAdClicked(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {
        Log.i(TAG, "onAdClicked");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('click')");
    }

    @Override
    public void onAdVideoStart(ATNativeAdView atNativeAdView) {
        Log.i(TAG, "onAdVideoStart");
        // Video events also move the play state; after onAdVideoEnd sets it to 0, a later closeAd
        // starts no reload.
        _playstate = 1;
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView atNativeAdView) {
        Log.i(TAG, "onAdVideoEnd");
        _playstate = 0;
        _waitplay = false;
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView atNativeAdView, int i) {
        Log.i(TAG, "onAdVideoProgress");
    }
}
