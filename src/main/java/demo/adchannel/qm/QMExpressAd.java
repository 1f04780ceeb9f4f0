/*
 * Wraps a QMExpressADView as an express ad slot that the game script drives. showAd records a
 * position code and the ad data, then either shows at once, waits for the load in progress, or
 * starts a new load. _loadstate, _playstate and _waitplay hold the slot's state, and the view's
 * listener callbacks here move that state and send results to the script through ConchJNI.RunJS as
 * hw_jsbridge_loadexpressback_<id> and hw_jsbridge_showexpressback_<id> calls. A load only
 * succeeds once showAd has supplied ad data in _extra.
 */
package demo.adchannel.qm;

import android.content.Context;
import android.util.Log;

import demo.adchannel.interfaces.IExpressAD;
import demo.adchannel.qm.interfaces.QMNativeExpressADListener;
import demo.adchannel.qm.view.QMExpressADView;
import demo.utils.Utils;
import demo.view.ViewMgr;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

public class QMExpressAd implements QMNativeExpressADListener, IExpressAD{
    private String TAG;
    private Context _context;
    private String _id;
    private QMExpressADView _ad;
    private int _loadstate; //加载状态,0=未加载，1=加载中，2=加载完成
    private int _playstate; //播放状态,0=未播放，1=播放中
    private boolean _waitplay; //等待播放标志
    /**
     * Position code passed unchanged to Utils.setViewPosition when the ad is shown.
     */
    private int _param;
    /**
     * Ad data from the latest showAd, passed to the view on every load; it is null until the first
     * showAd.
     */
    private JSONObject _extra;

    /**
     * Loading starts here while _extra is still null, so the view calls onNoAD synchronously:
     * _loadstate goes back to 0 and the script gets a 'fail' load callback before creator returns.
     */
    public static QMExpressAd creator(Context context, String id) {
        QMExpressAd ad = new QMExpressAd();
        ad.TAG = "QMExpressAd(" + id + "):";
        ad._context = context;
        ad._id = id;
        ad._loadstate = 0;
        ad._playstate = 0;
        ad._waitplay = false;
        ad._ad = new QMExpressADView(context,id, ad);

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
     * Only detaches the view and clears the play flags; the view object and the load state are
     * kept.
     */
    public void destroyAd() {
        Log.d(TAG, "destroyAd");
        closeAd();
    }

    @Override
    public void loadAd() {
        Log.d(TAG,"loadAd");
        // A finished load is kept for the next show, and in state 1 a request is already pending,
        // so only state 0 starts a load.
        if(_loadstate == 2)
            return;
        if(_loadstate == 0)
            _load();
    }
    private void _load() {
        Log.d(TAG,"_load");
        // Set before loadAD because the view calls back synchronously (onNoAD, or onADLoaded then
        // render then onRenderSuccess), and those callbacks write the final state; setting it
        // afterwards would overwrite their result.
        _loadstate = 1;
        _ad.loadAD(_extra);
    }
    @Override
    public void showAd(int param, JSONObject extra) {
        Log.d(TAG,"showAd");
        // Both values are stored before the playing check, so even a rejected call replaces the
        // position and data used by the next show or load.
        _param = param;
        _extra = extra;
        if(_playstate == 1) {
            Log.e(TAG, "showAd:广告正在播放中");
            return;
        }
        // Example: the first call finds state 0, sets _waitplay and loads with the new extra; the
        // view succeeds synchronously, so onRenderSuccess calls _show inside this same showAd
        // call.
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
        // The container holds a single express ad, so any earlier view is dropped first.
        ViewMgr.getInst().getExpressContainer().removeAllViews();
        ViewMgr.getInst().getExpressContainer().addView(_ad);

        Utils.setViewPosition(ViewMgr.getInst().getExpressContainer(),getADParams());

        _waitplay = false;
        // One load serves one showing: the state returns to 0 so the next showAd loads again with
        // the data it brings.
        _loadstate = 0;
        _playstate = 1;

    }
    @Override
    public void closeAd() {
        Log.d(TAG, "closeAd");
        // Removes only this view, leaves the load state unchanged and sends nothing to the script.
        ViewMgr.getInst().getExpressContainer().removeView(_ad);
        _playstate = 0;
        _waitplay = false;
    }
    private int getADParams() {
        return _param;
    }
    @Override
    public void onADLoaded() {
        Log.i(TAG, "onADLoaded: ");
        // Rendering completes the load; onRenderSuccess is the callback that sets state 2.
        _ad.render();
    }

    @Override
    public void onRenderFail() {
        Log.i(TAG, "onRenderFail");
        // A failed render counts as a failed load and returns to state 0, so the next showAd loads
        // again.
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_" + _id + "('fail')");
        // A pending show request is answered with 'error' so the script is not left waiting for a
        // show that never comes.
        if(_waitplay){
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('error')");
        }
    }

    @Override
    public void onRenderSuccess() {
        Log.i(TAG, "onRenderSuccess");
        _loadstate = 2;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_" + _id + "('sucess')");
        if(_waitplay){
            _show();
        }
    }

    @Override
    public void onADExposure() {
        Log.i(TAG, "onADExposure");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('start')");

    }

    @Override
    public void onADClicked() {
        Log.i(TAG, "onADClicked");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('click')");
    }

    @Override
    public void onADClosed() {
        Log.i(TAG, "onADClosed");
        // Only reports 'end' to the script; the play state changes in closeAd.
        ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('end')");
    }

    @Override
    public void onADLeftApplication() {
        Log.i(TAG, "onADLeftApplication");
    }

    @Override
    public void onADOpenOverlay() {
        Log.i(TAG, "onADOpenOverlay");
    }

    @Override
    public void onADCloseOverlay() {
        Log.i(TAG, "onADCloseOverlay");
    }

    @Override
    public void onNoAD() {
        Log.i(TAG, "onNoAD");
        // Handled the same way as onRenderFail: the load state resets and any waiting show is
        // answered with 'error'.
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_" + _id + "('fail')");
        if(_waitplay){
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showexpressback_" + _id + "('error')");
        }
    }
}
