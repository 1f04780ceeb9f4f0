/*
 * Loads a template ad for the express container, shows it at a position chosen by the caller, and
 * reports each outcome to the game's JavaScript layer. It does this through ConchJNI.RunJS calls
 * whose function names end in this slot id. _loadstate runs 0 (idle), 1 (requested), 2 (rendered
 * and ready), and showing consumes the rendered ad and drops the state back to 0. A showAd that
 * arrives before the ad is ready sets _waitplay, and onRenderSuccess or the failure callbacks
 * settle it. Closing a played ad immediately requests the next one so a later show can be served.
 */
package demo.adchannel.csj;

import android.app.Activity;
import android.util.Log;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import demo.adchannel.interfaces.IExpressAD;
import demo.utils.Utils;
import demo.view.ViewMgr;

import java.util.List;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

public class CSJExpressAd implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener, IExpressAD {
    private Activity _context  ;
    private String _id          ;
    private String TAG;
    private AdSlot _adslot ;
    private TTAdNative _mTTAdNative  ;
    private TTNativeExpressAd _ad;
    private View _adView;
    private int _loadstate;
    private int _playstate;
    private boolean _waitplay;
    private int _param;

    /**
     * The slot asks for a width of 92% of Utils.getScreenWidth() with height 0; for example, 400
     * gives 368. A load starts before the instance is returned.
     */
    public static CSJExpressAd creator(Activity activity, String id )
    {
        CSJExpressAd v = new CSJExpressAd();

        v.TAG = "CSJExpressAd(" + id + "):";
        v._context = activity;
        v._id = id;
        v._loadstate = 0;
        v._playstate = 0;
        v._waitplay = false;

        float fw = Utils.getScreenWidth() * 0.92f;

        v._adslot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(1) //请求广告数量
                .setExpressViewAcceptedSize(fw, 0) //期望模板广告view的size,单位dp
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
        closeAd();
        // _ad is set only after a successful load callback, so there is nothing to destroy before
        // that.
        if(_ad != null)
            _ad.destroy();
    }

    @Override
    public void loadAd() {

        Log.d(TAG, "loadAd");

        // A ready ad is kept rather than fetched again, and state 1 means a request is already
        // outstanding, so only state 0 issues a new one.
        if(_loadstate == 2) {
            return ;
        }

        if(_loadstate == 0)
            _load();
    }

    private void _load()
    {
        Log.d(TAG, "_load");
        _mTTAdNative.loadNativeExpressAd(_adslot, this);
        _loadstate = 1;

    }


    @Override
    public void showAd(int param, JSONObject options) {
        Log.d(TAG, "showAd");

        // The position is stored even when the call is refused below. _show later passes it to
        // Utils.setViewPosition as the container position.
        this._param = param;

        if(_playstate == 1) {
            Log.e(TAG, "showAd:广告正在播放中");
            return ;
        }


        // A ready ad shows at once. An outstanding request just marks the show as pending, and an
        // idle instance marks it pending and starts loading. onRenderSuccess then completes the
        // show, or a failure callback reports 'error'.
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
        if(_adView != null) {
            // The container is emptied so only this view is inside before it is positioned.
            ViewMgr.getInst().getExpressContainer().removeAllViews();
            ViewMgr.getInst().getExpressContainer().addView(_adView);
            Utils.setViewPosition(ViewMgr.getInst().getExpressContainer(), getADParams());
        }

        _waitplay = false;
        // Resetting to idle marks the rendered ad as used, so the next showAd must wait for a new
        // load.
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        if(_adView != null)
            Utils.removeSelf(_adView);

        // A close after an actual show starts the next request right away. A close with nothing
        // playing leaves loading alone.
        if(_playstate == 1)
        {
            _load();
        }

        _playstate = 0;
        _waitplay = false;
    }

    private int getADParams()
    {
        return _param;
    }


    /**
     * 广告加载失败的回调
     */
    @Override
    public void onError(int i, String s) {
        Log.d(TAG, "onError:" + s + "   code: " + i);
        _loadstate = 0;

        // The load result is reported first. A pending show also gets 'error' so the JavaScript
        // side is not left waiting.
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('fail')");


        if(_waitplay) {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('error')");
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
        // The previous ad object is destroyed before it is replaced, so each instance holds only
        // one SDK ad at a time.
        if(_ad != null)
            _ad.destroy();
        _ad = list.get(0);
        _ad.setSlideIntervalTime(30*1000);
        _ad.setExpressInteractionListener(this);
        _ad.render();
    }

    @Override
    public void onAdClicked(View view, int i) {
        Log.d(TAG, "onAdClicked:");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('click')");
    }

    @Override
    public void onAdShow(View view, int i) {
        Log.d(TAG, "onAdShow:");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('start')");

    }

    @Override
    public void onRenderFail(View view, String s, int i) {

        Log.d(TAG, "onRenderFail:");
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('fail')");

        if(_waitplay) {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('error')");
        }
    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

        Log.d(TAG, "onRenderSuccess:");

        // The state is set to 2 before _show, which resets it to 0. The reverse order would leave
        // a consumed ad marked as ready.
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('success')");

        if(_waitplay)
        {
            // The old view is detached from its parent before the new one replaces it, so the
            // container never holds both.
            if(_adView != null)
            {
                Utils.removeSelf(_adView);
            }
            _adView = view;
            _show();
        }else{
            _adView = view;
        }

    }
}
