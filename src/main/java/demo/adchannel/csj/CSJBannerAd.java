/*
 * Loads one banner template ad through the ad SDK and places its rendered view in the shared
 * banner container held by ViewMgr. The static creator builds the request slot and starts loading
 * at once. The SDK then calls onNativeExpressAdLoad, which asks the ad to render, and
 * onRenderSuccess keeps the view. _loadstate moves from 0 (idle) to 1 (requested) to 2 (rendered).
 * _waitplay records a showAd that arrived before any view existed, so the render callback can
 * finish it.
 */
package demo.adchannel.csj;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import demo.MainActivity;
import demo.adchannel.interfaces.IBannerAD;
import demo.utils.Utils;
import demo.view.ViewMgr;

import java.util.List;

/** banner广告 */

public class CSJBannerAd implements TTAdNative.NativeExpressAdListener, TTNativeExpressAd.ExpressAdInteractionListener, IBannerAD {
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

    /**
     * The instance starts idle with nothing pending, and loadAd is called before returning, so the
     * request is in flight as soon as the object exists. The accepted width is 92% of
     * Utils.getScreenWidth(); for example, 400 gives 368.
     */
    public static CSJBannerAd creator(Activity activity, String id )
    {
        CSJBannerAd v = new CSJBannerAd();

        v.TAG = "CSJBannerExpressAd(" + id + "):";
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
        ViewMgr.getInst().getBannerContainer().removeAllViews();
    }

    @Override
    public void loadAd() {

        Log.d(TAG, "loadAd");

        // Only an idle instance starts a request. While one is in flight (1) or after a render (2)
        // this returns, so repeated calls never stack requests. The failure callbacks reset the
        // state to 0, which lets loading start again.
        if(_loadstate != 0) {
            return ;
        }

        _load();
    }

    private void _load()
    {
        Log.d(TAG, "_load");
        _mTTAdNative.loadBannerExpressAd(_adslot, this);
        // The state is marked as requested right after the asynchronous call. The SDK answers
        // later through onError or onNativeExpressAdLoad.
        _loadstate = 1;

    }


    @Override
    public void showAd() {
        Log.d(TAG, "showAd");
        _show();
    }

    private void _show()
    {
        Log.d(TAG, "_show");
        //展示广告
        if(_adView != null) {
            ViewMgr.getInst().getBannerContainer().removeAllViews();
            ViewMgr.getInst().getBannerContainer().addView(_adView);
            _waitplay = false;

            _playstate = 1;
        }else{
            _waitplay = true;
            _playstate = 0;
            loadAd();
        }
    }

    @Override
    public void closeAd() {
        // Unlike destroyAd, closing also clears the play and pending flags, so a later render does
        // not put the banner back on screen.
        _playstate = 0;
        _waitplay = false;
        ViewMgr.getInst().getBannerContainer().removeAllViews();

    }

    private FrameLayout.LayoutParams getADParams()
    {
        Display d =  MainActivity.Inst.getWindowManager().getDefaultDisplay();
        Point curSize =  new Point();
        d.getSize(curSize);

        // The layout spans the full display width at a 6.4:1 aspect. For example, a
        // 1080-pixel-wide display gives 1080 / 6.4 = 168.75, rounded to 169.
        FrameLayout.LayoutParams adlp =  new FrameLayout.LayoutParams(curSize.x, Math.round(curSize.x / 6.4f ));

        return adlp;
    }


    /**
     * 广告加载失败的回调
     */
    @Override
    public void onError(int i, String s) {
        Log.d(TAG, "onError:" + s + "   code: " + i);
        // Resetting to idle lets the next loadAd or showAd issue a fresh request, and clearing
        // _waitplay cancels any pending show.
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;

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
        // Only the first ad is used, matching the slot's ad count of one. Its view exists only
        // after render() reports back through onRenderSuccess or onRenderFail.
        _ad = list.get(0);
        // The carousel interval is 30 seconds, given in milliseconds.
        _ad.setSlideIntervalTime(30*1000);
        _ad.setExpressInteractionListener(this);
        _ad.render();
    }

    @Override
    public void onAdClicked(View view, int i) {
        Log.d(TAG, "onAdClicked:");
    }

    @Override
    public void onAdShow(View view, int i) {
        Log.d(TAG, "onAdShow:");
    }

    @Override
    public void onRenderFail(View view, String s, int i) {

        Log.d(TAG, "onRenderFail:");
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;

    }

    @Override
    public void onRenderSuccess(View view, float v, float v1) {

        Log.d(TAG, "onRenderSuccess:");
        _adView = view;
        // A pending showAd is honoured as soon as the view exists, and _show marks it playing; the
        // state below is then set to rendered.
        if(_waitplay)
        {
            _show();
        }

        _loadstate = 2;
        _waitplay = false;

    }
}
