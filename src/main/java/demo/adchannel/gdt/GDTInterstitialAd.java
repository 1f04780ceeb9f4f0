/*
 * Wraps one GDT interstitial slot. creator makes the SDK ad object and starts loading. showAd
 * shows a loaded ad, or sets _waitplay so that onADReceive shows it. When the ad is closed, JS is
 * told 'end' and the next ad is loaded at once, so a later showAd can usually show it straight
 * away. destroyAd closes the ad first and then releases the SDK object.
 */
package demo.adchannel.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.comm.util.AdError;

import demo.adchannel.interfaces.IInterstitialAD;

import layaair.game.browser.ConchJNI;

public class GDTInterstitialAd implements UnifiedInterstitialADListener, IInterstitialAD {
    private String TAG;
    private Activity _context;
    private String _id;
    private UnifiedInterstitialAD _ad;
    private int _playstate; // 0 关闭  1 正在播放
    private int _loadstate; // 0 未加载  1 正在加载 2 加载完毕
    private boolean _waitplay;

    public static GDTInterstitialAd creator(Activity context, String id) {
        GDTInterstitialAd act = new GDTInterstitialAd();
        act.TAG = "GDTInterstitialAd("+id+"):";
        act._context = context;
        act._id = id;
        act._loadstate = 0;
        act._playstate = 0;
        act._waitplay = false;
        // The ad object is made once here and reused for every load and show.
        act._ad = new UnifiedInterstitialAD(act._context, id, act);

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
        // closeAd runs before destroy, so the flags are reset and the ad is closed while the
        // object is still usable.
        closeAd();
        _ad.destroy();
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "loadAd");
        // Only an idle slot starts a request; a load in flight or an ad already loaded is kept.
        if(_loadstate == 2){
            return;
        }
        if(_loadstate == 0){
            _load();
        }
    }

    private void _load() {
        Log.d(TAG, "_load");
        _ad.loadAD();
        _loadstate = 1;
    }

    @Override
    public void showAd() {
        Log.d(TAG, "showAd");
        // A second show while the ad is open is dropped without any JS callback.
        if (_playstate == 1) {
            Log.e(TAG, "showAd:广告正在播放中");
            return;
        }

        // When loaded, the ad shows now; when loading, the slot waits for onADReceive; when idle,
        // it waits and starts the load.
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
        // Each loaded ad is shown once: _loadstate returns to 0 right after show.
        _ad.show();
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        _playstate = 0;
        _waitplay= false;

        // The null check lets closeAd run even when no ad object exists.
        if (_ad != null) {
            _ad.close();
        }
    }

    @Override
    public void onADReceive() {
        Log.d(TAG, "onADReceive");
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_"+_id+"('sucess')");
        // A show that was waiting runs only after JS has been told that the load succeeded.
        if (_waitplay) {
            _show();
        }
    }

    @Override
    public void onVideoCached() {
        Log.d(TAG, "onVideoCached");
    }

    @Override
    public void onNoAD(AdError adError) {
        Log.d(TAG, "onNoAD");
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_"+_id+"('fail')");
        // Only a caller that was waiting to show also gets a show 'error'; a plain preload failure
        // reports just the load 'fail'.
        if (_waitplay) {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('error')");
        }
    }

    @Override
    public void onADOpened() {
        Log.d(TAG, "onADOpened");
        // JS gets 'start' when the ad opens; onADExposure is only logged.
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('start')");
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExposure");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClicked");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('click')");
    }

    @Override
    public void onADLeftApplication() {
        Log.d(TAG, "onADLeftApplication");
    }

    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClosed");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('end')");
        _playstate = 0;
        _waitplay = false;
        // This calls _load directly, so a new request goes out without the state check. After
        // _show the state is already 0 in any case.
        _load();
    }
};
