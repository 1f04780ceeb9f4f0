/*
 * Wraps one GDT rewarded-video slot for the game script. creator builds the SDK ad with this
 * object as its listener and starts a load. showAd either plays a loaded ad or records a pending
 * play and loads. The SDK callbacks then advance the state and report each step to JavaScript
 * through ConchJNI.RunJS, using callback names built from the slot id. _loadstate goes from 0 to 1
 * in _load and to 2 in onADLoad, and _show and onError put it back to 0.
 */
package demo.adchannel.gdt;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import demo.adchannel.interfaces.IRewardAD;

import layaair.game.browser.ConchJNI;

//gdt激励视频
public class GDTRewardVideo implements RewardVideoADListener, IRewardAD
{
    private Context _context;
    private String _id;
    /**
     * 0 means idle, 1 means a request is in flight, and 2 means filled and ready; each show uses
     * up the fill by resetting this to 0.
     */
    private int _loadstate;
    /**
     * Set to 1 in _show and back to 0 by onVideoComplete, onADClose or onError; this class only
     * exposes it through getPlayState.
     */
    private int _playstate;
    private RewardVideoAD _ad;
    /**
     * Set when showAd could not play at once; onADLoad reads it to start the pending play, and
     * onError reads it to choose which script callback gets the error.
     */
    private boolean _waitplay;
    private String TAG;

    public static GDTRewardVideo creator(Context context, String id)
    {
        GDTRewardVideo imp = new GDTRewardVideo();
        imp.TAG = "GDTRewardVideo("+id+"):";
        imp._context = context;
        imp._id = id;
        imp._loadstate = 0;
        imp._playstate = 0;
        imp._waitplay = false;

        // The ad must exist before loadAd, because _load calls loadAD on it; passing imp registers
        // this object for every SDK callback below.
        imp._ad = new RewardVideoAD(imp._context, id, imp);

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

        // State 1 falls through both checks, so a load already in flight is never requested twice.
        if(_loadstate==2)
            return;

        if(_loadstate==0)
            _load();
    }

    private void _load()
    {
        Log.d(TAG, "_load");
        _loadstate = 1;
        _ad.loadAD();
    }

    @Override
    public void showAd()
    {
        Log.d(TAG,"showAd");

        if(_loadstate==2)
        {
            //判断激励视频广告是否已展示过或已过期
            if (!_ad.hasShown()) {
                // With an expire timestamp of 50000, the ad plays only while elapsedRealtime is
                // below 49000; later than that it is treated as expired and reloaded with a
                // pending play.
                long delta = 1000;
                //有效期判断，预留了一些时间裕量
                if (SystemClock.elapsedRealtime() < (_ad.getExpireTimestamp() - delta)) {
                    _show();
                } else {
                    Log.d(TAG, "激励视频广告已过期，请再次请求广告后进行广告展示！");
                    _waitplay = true;
                    _load();
                }
            } else {
                Log.d(TAG, "此条广告已经展示过，请再次请求广告后进行广告展示！");
                _waitplay = true;
                _load();
            }
            return;
        }
        if(_loadstate==0)
        {
            _waitplay = true;
            _load();
            return;
        }
        if(_loadstate==1)
        {
            //等待加载完成
            _waitplay = true;
            return;
        }

    }

    private void _show()
    {
        Log.d(TAG,"_show");
        _ad.showAD();
        _waitplay = false;
        // Resetting to 0 marks the fill as used, so the next showAd or loadAd requests a new ad.
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void onADLoad() {
        Log.d(TAG,"onADLoad");
        _loadstate = 2;//广告加载状态 加载成功

        // Load success is reported before any pending play starts, so the script sees the load
        // event before the show events.
        ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_"+_id+"('sucess')");

        if(_waitplay)
            _show();
    }

    @Override
    public void onVideoCached()
    {
        Log.d(TAG,"onVideoCached");
    }

    @Override
    public void onADShow() {
        Log.d(TAG,"onADShow");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('start')");
    }

    @Override
    public void onADExpose() {
        Log.d(TAG,"onADExpose");
    }

    @Override
    public void onReward() {
        Log.d(TAG,"onReward id:");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('reward')");
    }

    @Override
    public void onADClick() {
        Log.d(TAG,"onADClick");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('click')");
    }

    @Override
    public void onVideoComplete() {
        Log.d(TAG,"onVideoComplete");
        _playstate = 0;
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('end')");
    }

    @Override
    public void onADClose() {
        _playstate = 0;
        Log.d(TAG,"onADClose");
        ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('close')");
    }

    @Override
    public void onError(AdError adError)
    {
        Log.d(TAG,"onError "+adError.getErrorMsg());
        // A pending play means this failure answers a showAd call, so it goes to the show
        // callback; otherwise the load callback gets it.
        if(_waitplay)
            ConchJNI.RunJS("hw_jsbridge_showrewardvideoback_"+_id+"('error')");
        else
            ConchJNI.RunJS("hw_jsbridge_loadrewardvideoback_"+_id+"('error')");

        // Clearing all three states lets the next loadAd or showAd start a fresh request.
        _loadstate = 0;
        _playstate = 0;
        _waitplay = false;
    }

}
