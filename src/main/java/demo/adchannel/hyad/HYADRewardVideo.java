/*
 * Wraps one HYAD motivating-video slot for the game script. creator builds the SDK ad with this
 * object as its listener and starts a load. showAd plays whenever the SDK reports a fill and
 * otherwise queues a play behind a load, while the SDK callbacks report progress to JavaScript via
 * ConchJNI.RunJS. Readiness comes from _ad.checkFill(), and this class reads _loadstate only to
 * see whether a load is in flight. Load success reaches the script from onVideoDownloadSuccess,
 * whereas onAdFill sets the ready state and starts any pending play.
 */
package demo.adchannel.hyad;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenMotivateVideoAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

import demo.adchannel.interfaces.IRewardAD;

import layaair.game.browser.ConchJNI;

//hyad激励视频
public class HYADRewardVideo implements HyAdXOpenListener, IRewardAD {
    private Context _context;
    private String _id;
    private int _loadstate;//广告请求状态
    private int _playstate;//广告播放状态
    /**
     * Set when showAd could not play at once; onAdFill then plays the ad, and the failure
     * callbacks send the show 'error' only while this is set.
     */
    private boolean _waitplay;
    private String TAG;

    private HyAdXOpenMotivateVideoAd _ad;

    public static HYADRewardVideo creator(Activity activity, String id)
    {
        HYADRewardVideo imp = new HYADRewardVideo();
        imp.TAG = "HYADRewardVideo("+id+"):";
        imp._context = activity;
        imp._id = id;
        imp._playstate = 0;
        imp._loadstate = 0;
        imp._waitplay = false;

        // The ad is created before loadAd because loadAd queries checkFill on it.
        imp._ad = new HyAdXOpenMotivateVideoAd(activity, id, imp);

        imp.loadAd();

        return imp;
    }

    @Override
    public String getId() { return _id; }

    @Override
    public int getLoadState()
    {
        return _loadstate;
    }

    @Override
    public int getPlayState()
    {
        return _playstate;
    }

    @Override
    public boolean getWaitplay()
    {
        return _waitplay;
    }

    @Override
    public void loadAd()
    {
        Log.d(TAG,"loadAd");

        //已有填充的广告时直接视为加载完成
        if (_ad.checkFill()) {
            // Marks the slot ready without sending a new request or a load callback to the script.
            _loadstate = 2;
            return;
        }

        // Without a fill, a slot not loading (idle, or loaded but its fill gone) loads again.
        if(_loadstate!=1)
            _load();
    }

    private void _load()
    {
        Log.d(TAG, "_load");
        _loadstate = 1;
        _ad.load();
    }

    @Override
    public void showAd()
    {
        Log.d(TAG,"showAd");
        // Readiness is decided by checkFill alone. When _loadstate is 2 but nothing is filled, the
        // fill is gone and the ad loads again.
        if (_ad.checkFill())
        {
            _show();
        }
        else //验证未通过
        {
            // A load already in flight is left alone, and the queued play starts from onAdFill.
            if (_loadstate == 1) {
                //等待加载完成
                _waitplay = true;
            }
            else
            {
                _waitplay = true;
                _load();
            }
        }
    }

    private void _show()
    {
        Log.d(TAG,"_show");
        _ad.show();
        _waitplay = false;
        // Resetting _loadstate to 0 means a later loadAd with no fill requests a new video.
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void onVideoDownloadSuccess(int code, String msg) {
        Log.i(TAG, "onRewardedVideoAdLoaded");
        // Load success is reported when the video download finishes, not at fill; onAdFill only
        // sets the state.
        ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_"+_id+"('sucess')");
    }

    @Override
    public void onAdFill(int code, String msg, View view) {
        Log.i(TAG, "onAdFill");
        _loadstate = 2;
        // A play queued by showAd starts here.
        if(_waitplay)
            _show();
    }

    @Override
    public void onVideoDownloadFailed(int code, String msg)
    {
        Log.i(TAG, "onRewardedVideoAdFailed:");
        _loadstate = 0;
        ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_"+_id+"('fail')");

        if(_waitplay)
        {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('error')");
        }

    }

    @Override
    public void onVideoPlayStart(int code, String msg) {
        Log.i(TAG, "onRewardedVideoAdPlayStart");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('start')");
    }

    @Override
    public void onVideoPlayEnd(int code, String msg) {
        Log.i(TAG, "onRewardedVideoAdPlayEnd");
        _playstate = 0;
        // The reward is sent at the end of playback, just before 'end'.
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('reward')");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('end')");
    }

    @Override
    public void onAdFailed(int code, String msg)
    {
        Log.i(TAG, "onRewardedVideoAdPlayFailed:"+msg);
        // The show callback hears this error only when a play was pending; unlike
        // onVideoDownloadFailed, a plain failure here sends nothing to the script.
        if(_waitplay)
            ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('error')");
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
    }

    @Override
    public void onAdClose(int code, String msg)
    {
        Log.i(TAG, "onRewardedVideoAdClosed");
        _playstate = 0;
        // _load runs even if a load is already in flight, so each close issues a new request.
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('close')");
        //播放关闭后，自动预加载下一个激励视频
        _load();
    }

    @Override
    public void onAdClick(int code, String msg)
    {
        Log.i(TAG, "onRewardedVideoAdPlayClicked");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('click')");
    }

    @Override
    public void onAdShow(int code, String msg) {
        Log.i(TAG, "onAdShow");
    }
}
