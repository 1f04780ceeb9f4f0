/*
 * Wraps an AnyThink ATBannerView as the game's banner slot. creator builds the view, requests an
 * ad and places it in the shared banner container. showAd and closeAd only switch its visibility.
 * The SDK callbacks set the load state, and nothing is reported back to the script.
 */
package demo.adchannel.topon;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;

import demo.MainActivity;
import demo.adchannel.interfaces.IBannerAD;
import demo.utils.Utils;
import demo.view.ViewMgr;

public class TOPONBannerAd implements ATBannerListener, IBannerAD {
    private String TAG;
    private Context _context;
    private String _id;
    private ATBannerView _ad;
    private int _loadstate; //加载状态,0=未加载，1=加载中，2=加载完成
    private int _playstate; //播放状态,0=未播放，1=播放中
    private boolean _waitplay; //等待播放标志


    /**
     * The SDK's loadAd is called directly here, so _loadstate stays 0 until onBannerLoaded sets 2.
     * The banner fills the width at 80dp converted to pixels, and the container is cleared first
     * so only this banner remains.
     */
    public static TOPONBannerAd creator(Context context, String id) {
        TOPONBannerAd ad = new TOPONBannerAd();
        ad.TAG = "TOPONBannerAd(" + id + "):";
        ad._context = context;
        ad._id = id;
        ad._loadstate = 0;
        ad._playstate = 0;
        ad._waitplay = false;
        ad._ad = new ATBannerView(context);
        ad._ad.setUnitId(id);
        ad._ad.setBannerAdListener(ad);
        ad._ad.loadAd();
        ViewMgr.getInst().getBannerContainer().removeAllViews();
        ViewMgr.getInst().getBannerContainer().addView(ad._ad,new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(context,80)));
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
     * Empties the whole banner container, this banner included; the view and the state fields are
     * left as they are.
     */
    @Override
    public void destroyAd() {
        Log.d(TAG,"destroyAd");
        ViewMgr.getInst().getBannerContainer().removeAllViews();
    }

    @Override
    public void loadAd() {
        Log.d(TAG,"loadAd");
        // Only state 0 starts a request; states 1 and 2 do nothing.
        if(_loadstate == 0)
            _load();
    }
    private void _load() {
        Log.d(TAG,"_load");
        _ad.loadAd();
        _loadstate = 1;
    }

    @Override
    public void showAd() {
        Log.d(TAG,"showAd");
        _show();
    }
    private void _show() {
        Log.d(TAG,"_show");
        _ad.setVisibility(View.VISIBLE);
        _waitplay = false;
        // Load state returns to 0 so a later loadAd sends a new request.
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd() {
        _playstate = 0;
        _waitplay = false;
        // INVISIBLE keeps the banner's space in the layout, unlike GONE.
        _ad.setVisibility(View.INVISIBLE);
    }

    private FrameLayout.LayoutParams getADParams() {
        Display screen = MainActivity.Inst.getWindowManager().getDefaultDisplay();
        Point outSize = new Point();
        screen.getSize(outSize);
        int width = outSize.x;
        int height = Math.round(width / 6.4f);

        return new FrameLayout.LayoutParams(width, height);
    }

    @Override
    public void onBannerLoaded() {
        Log.i(TAG, "onBannerLoaded");
        // State 2 makes loadAd skip new requests until _show resets it.
        _loadstate = 2;
    }

    @Override
    public void onBannerFailed(AdError adError) {
        Log.i(TAG, "onBannerFailed" + adError.getCode() + ":" + adError.getPlatformMSG());
        // Back to 0 so the next loadAd retries.
        _loadstate = 0;
    }

    @Override
    public void onBannerClicked(ATAdInfo atAdInfo) {
        Log.i(TAG, "onBannerClicked");
    }

    @Override
    public void onBannerShow(ATAdInfo atAdInfo) {
        String json = atAdInfo.printInfo();
        Log.i(TAG, "onBannerShow:" + json);
    }

    @Override
    public void onBannerClose(ATAdInfo atAdInfo) {
        Log.i(TAG, "onBannerClose");
    }

    @Override
    public void onBannerAutoRefreshed(ATAdInfo atAdInfo) {
        Log.i(TAG, "onBannerAutoRefreshed:" + atAdInfo.getAdsourceId());
    }

    @Override
    public void onBannerAutoRefreshFail(AdError adError) {
        Log.i(TAG, "onBannerAutoRefreshFail:" + adError.getPlatformMSG());
    }
}
