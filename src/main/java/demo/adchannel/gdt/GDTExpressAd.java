/*
 * Wraps one GDT native express ad slot. Loading takes two steps: onADLoaded keeps the first
 * returned view and renders it, and only onRenderSuccess marks the slot as loaded and reports to
 * JS. showAd records a position parameter and places the view in ViewMgr's express container, or
 * waits for the render. closeAd removes and destroys the view and, if the ad was showing, starts
 * the next load, so a slot stays ready between shows. Events are passed to JS bridge functions
 * named with the slot id.
 */
package demo.adchannel.gdt;

import android.content.Context;
import android.util.Log;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import demo.adchannel.interfaces.IExpressAD;
import demo.utils.Utils;
import demo.view.ViewMgr;

import java.util.List;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

public class GDTExpressAd implements NativeExpressAD.NativeExpressADListener, IExpressAD {
    private String TAG;
    private Context _context;
    private String _id; //广告位id
    private NativeExpressAD _ad;
    private NativeExpressADView _adView;
    private int _playstate; // 0 关闭  1 正在播放
    private int _loadstate; // 0 未加载  1 正在加载 2 加载完毕
    private boolean _waitplay;
    /**
     * Passed unchanged to Utils.setViewPosition on each show through getADParams.
     */
    private int _param; //广告展示参数

    public static GDTExpressAd creator(Context context, String id) {
        GDTExpressAd act = new GDTExpressAd();
        act.TAG = "GDTExpressAd(" + id + "):";
        act._context = context;
        act._id = id;

        act._loadstate = 0;
        act._playstate = 0;
        act._waitplay = false;

        // The width is 92% of the screen, truncated. For example, 1080 × 0.92 = 993.6, which gives
        // 993; the height is left to the SDK.
        ADSize adSize = new ADSize((int) (Utils.getScreenWidth() * 0.92f), ADSize.AUTO_HEIGHT);

        act._ad = new NativeExpressAD(act._context, adSize, id, act);
        // The video options are set before the first loadAd so that they apply to that first
        // request.
        act._ad.setVideoOption(new VideoOption.Builder()
                .setAutoPlayPolicy(0)
                .setAutoPlayMuted(true)
                .build());
        act._ad.setVideoPlayPolicy(1);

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

    @Override
    public void destroyAd() {
        Log.d(TAG, "destroyAd");
        closeAd();
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "loadAd");
        if (_loadstate == 2) {
            return;
        }
        if(_loadstate == 0){
            _load();
        }
    }

    private void _load() {
        Log.d(TAG, "_load");
        // Asks for a single ad; onADLoaded uses only the first view in the list.
        _ad.loadAD(1);
        _loadstate = 1;
    }

    @Override
    public void showAd(int param, JSONObject json) {
        Log.d(TAG, "showAd");
        // The parameter is stored before the playing check, so even a rejected call replaces the
        // position used by the next show.
        _param = param;
        // A second show while one is playing is dropped without any JS callback.
        if(_playstate == 1){
            Log.e(TAG, "showAd:广告正在播放中");
            return;
        }

        if (_loadstate == 2) {
            _show();
        } else if (_loadstate == 1) {
            _waitplay = true;
        } else if (_loadstate == 0) {
            _waitplay = true;
            _load();
        }
    }

    private void _show() {
        Log.d(TAG, "_show");

        // With no view yet, the slot still moves to playing and the load state goes back to 0.
        if (_adView != null) {
            ViewMgr.getInst().getExpressContainer().removeAllViews();
            ViewMgr.getInst().getExpressContainer().addView(_adView);
            Utils.setViewPosition(ViewMgr.getInst().getExpressContainer(), getADParams());
        }

        _waitplay = false;
        _loadstate = 0;
        _playstate =1;
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        if (_adView != null) {
            Utils.removeSelf(_adView);
            _adView.destroy();
            _adView = null;
            // The destroyed view was the loaded ad, so the slot has to load again before a show.
            _loadstate = 0;
        }

        // _playstate is checked before it is cleared. Closing an ad that was showing starts the
        // next load, while closing an idle slot sends no request.
        if (_playstate == 1) {
            _load();
        }
        _playstate = 0;
        _waitplay = false;
    }

    private int getADParams() {
        return _param;
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> list) {
        Log.i(TAG, "onADLoaded: " + list.size());

        NativeExpressADView adView = list.get(0);
        adView.render();

        // Any earlier view is detached and destroyed before it is replaced, so the slot holds at
        // most one view.
        if (_adView != null) {
            Utils.removeSelf(_adView);
            _adView.destroy();
        }
        _adView = adView;
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onRenderFail");
        // A render failure is handled like onNoAD: the slot goes back to idle, JS gets 'fail', and
        // a waiting show also gets 'error'.
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('fail')");
        if (_waitplay) {
            _playstate = 0;
            _waitplay = false;

            ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('error')");
        }
    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {
        Log.d(TAG, "onRenderSuccess:");
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('sucess')");

        // A pending show runs here, after the render, so _show always has a rendered _adView.
        if (_waitplay) {
            _show();
        }
    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADExposure");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('start')");
    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClicked");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('click')");
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADClosed");
        // JS is told 'end', but the view stays in its container until closeAd removes it.
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('end')");
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.i(TAG, String.format("onNoAD, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg()));

        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('fail')");
        if (_waitplay) {
            _playstate = 0;
            _waitplay = false;

            ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('error')");
        }
    }
};
