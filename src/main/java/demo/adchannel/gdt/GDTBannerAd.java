/*
 * Wraps one GDT banner slot. creator builds the banner view and requests an ad. showAd puts the
 * view into ViewMgr's banner container, sized to the screen width, or waits for the load to
 * finish. The load and play states follow the same 0/1/2 and 0/1 scheme as the other ad wrappers,
 * and SDK events are passed to JS bridge functions named with the slot id. closeAd detaches the
 * view, and destroyAd releases it.
 */
package demo.adchannel.gdt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.comm.util.AdError;

import demo.adchannel.interfaces.IBannerAD;
import demo.view.ViewMgr;

import layaair.game.browser.ConchJNI;

public class GDTBannerAd implements UnifiedBannerADListener, IBannerAD {
    private String TAG;
    private Context _context;
    private String _id;
    private UnifiedBannerView _ad;
    private int _playstate; // 0 关闭  1 正在播放
    private int _loadstate; // 0 未加载  1 正在加载 2 加载完毕
    private boolean _waitplay;

    /**
     * context must be an Activity: it is cast both to build the banner view and to read the
     * display size.
     */
    public static GDTBannerAd creator(Context context, String adid) {
        GDTBannerAd act = new GDTBannerAd();
        act.TAG = "GDTBannerAd("+adid+"):";
        act._context = context;
        act._id = adid;
        act._loadstate = 0;
        act._playstate = 0;
        act._waitplay = false;
        act._ad = new UnifiedBannerView((Activity) act._context, adid, act);
        // This first request calls loadAD directly, so _loadstate stays 0 while it runs. A loadAd
        // or showAd before onADReceive therefore sends another loadAD.
        act._ad.loadAD();
        return act;
    }

    @Override
    public String getId() {
        return _id;
    }

    @Override
    public int getLoadState() {
        return _loadstate;
    }

    @Override
    public int getPlayState() {
        return _playstate;
    }

    @Override
    public boolean getWaitplay() {
        return _waitplay;
    }

    @Override
    public void destroyAd() {
        Log.d(TAG, "销毁广点通banner" + _id);
        _ad.destroy();
    }

    @Override
    public void loadAd() {
        Log.d(TAG, "加载广点通banner" + _id);
        _load();
    }

    private void _load() {
        // Only an idle slot starts a request; a slot that is loading or loaded is left alone.
        if (_loadstate == 0) {
            Log.d(TAG, "开始加载广点通banner" + _id);
            _ad.loadAD();
            _loadstate = 1;
        }
    }

    @Override
    public void showAd() {
        Log.d(TAG, "播放广点通banner" + _id);
        // A banner that is already on screen is not added again; JS gets 'error' instead.
        if (_playstate == 1) {
            Log.d(TAG, "error:正在播放banner" + _id);
            ConchJNI.RunJS("hw_jsbridge_showbanneradback_"+_id+"('error')");
            return;
        }
        if (_loadstate == 2) {
            _show();
        } else if (_loadstate == 0) {
            _load();
            _waitplay = true;
        } else if(_loadstate == 1){
            _waitplay = true;
        }
    }

    private void _show() {
        Log.d(TAG, "开始播放广点通banner" + _id);
        // Clearing the container first means it holds only this banner, even if another banner was
        // placed there before.
        ViewMgr.getInst().getBannerContainer().removeAllViews();

        ViewMgr.getInst().getBannerContainer().addView(_ad, getADParams());
        _waitplay = false;
        // _loadstate returns to 0 after a show, so a later loadAd asks the SDK again.
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd() {
        // closeAd only detaches the view and resets the flags; the view itself is released in
        // destroyAd.
        _playstate = 0;
        _waitplay = false;
        ViewMgr.getInst().getBannerContainer().removeView(_ad);
    }

    private FrameLayout.LayoutParams getADParams() {//固定banner高度
        Point point = new Point();
        ((Activity)_context).getWindowManager().getDefaultDisplay().getSize(point);
        // The height is kept at width / 6.4. For example, a width of 1080 gives 168.75, which
        // rounds to 169 pixels.
        return new FrameLayout.LayoutParams(point.x, Math.round(point.x / 6.4f));
    }

    public void onADReceive() {
        Log.d(TAG, "预加载完成");
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadbannerback_"+_id+"('sucess')");
        // A show that was waiting runs only after JS has been told that the load succeeded.
        if (_waitplay) {
            _show();
        }
    }

    @Override
    public void onADExposure() {
        Log.d(TAG, "onADExpose");
        ConchJNI.RunJS("hw_jsbridge_showbanneradback_"+_id+"('start')");
    }

    @Override
    public void onADClosed() {
        Log.d(TAG, "onADClose");
        // onADClosed only notifies JS; _playstate stays 1 until closeAd is called.
        ConchJNI.RunJS("hw_jsbridge_showbanneradback_"+_id+"('close')");
    }

    @Override
    public void onADClicked() {
        Log.d(TAG, "onADClick");
        ConchJNI.RunJS("hw_jsbridge_showbanneradback_"+_id+"('click')");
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
        Log.d(TAG, "onError " + adError.getErrorMsg());
        // A failed load goes back to idle, so the next load or show asks again; it is reported as a
        // show error, not a load failure.
        _loadstate = 0;
        _waitplay = false;
        ConchJNI.RunJS("hw_jsbridge_showbanneradback_"+_id+"('error')");
    }
}
