/*
 * Drives one HYAD native ad slot that is shown in the express container shared through ViewMgr.
 * creator sizes the SDK ad from the screen and starts a load. showAd plays a ready ad or queues a
 * play behind a load, and the SDK callbacks update the state and notify JavaScript via
 * ConchJNI.RunJS. _loadstate goes from 0 to 1 in _load, to 2 in onAdFill, and back to 0 when the
 * ad is shown or fails. closeAd removes the view and, if the ad was on screen, starts loading the
 * next one.
 */
package demo.adchannel.hyad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenImageAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

import demo.adchannel.interfaces.IExpressAD;
import demo.utils.Utils;
import demo.view.ViewMgr;

import layaair.game.browser.ConchJNI;

import org.json.JSONObject;

//hyad原生自渲染
public class HYADExpressAd implements HyAdXOpenListener, IExpressAD
{
    private Context _context;
    private String _id;
    private int _loadstate;
    private int _playstate;
    private HyAdXOpenImageAd _ad;
    private boolean _waitplay;
    /**
     * Position value from the latest showAd, read back through getADParams when
     * Utils.setViewPosition places the container.
     */
    private int _param;

    private String TAG;

    public static HYADExpressAd creator(Activity activity, String id)
    {
        HYADExpressAd imp = new HYADExpressAd();
        imp.TAG = "HYADExpressAd("+id+"):";
        imp._context = activity;
        imp._id = id;
        imp._loadstate = 0;
        imp._playstate = 0;
        imp._waitplay = false;

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Each size divides by 5 before multiplying, so integer division floors first: a 1080x1920
        // screen gives 864, 768, 864 and 432, and a 1082-wide screen still gives 864.
        imp._ad = new HyAdXOpenImageAd(activity, imp._id, 2, point.x / 5 * 4, point.y / 5 * 2, point.x / 5 * 4, point.x / 5 * 2, imp);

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
    public void destroyAd()
    {
        Log.d(TAG, "destroyAd:");
        closeAd();
    }

    @Override
    public void loadAd()
    {
        Log.d(TAG,"loadAd");

        if(_loadstate==2)
            return;

        if(_loadstate==0)
            _load();
    }

    private void _load()
    {
        Log.d(TAG, "_load");
        _ad.load();

        _loadstate = 1;
    }

    @Override
    public void showAd(int param, JSONObject json)
    {
        Log.d(TAG,"showAd");
        _param = param;

        // A second showAd while the ad is on screen does nothing else, although _param has already
        // been overwritten above.
        if(_playstate==1)//正在展示中
        {
            Log.e(TAG,"showAd:广告正在播放中");
            return;
        }

        if(_loadstate==2)
        {
            _show();
            return;
        }

        if(_loadstate==1)
        {
            //等待加载完成
            _waitplay = true;
            return;
        }

        if(_loadstate==0)
        {
            _waitplay = true;
            _load();
            return;
        }
    }

    private void _show()
    {
        Log.d(TAG,"_show");

        View view = _ad.getView();
        if (view != null) {
            // Clearing the container first keeps only one ad view in it at a time.
            ViewMgr.getInst().getExpressContainer().removeAllViews();
            ViewMgr.getInst().getExpressContainer().addView(view);
            // The container is positioned after the view is added, using the param from the showAd
            // that led to this show.
            Utils.setViewPosition(ViewMgr.getInst().getExpressContainer(), getADParams());
            _ad.show();
        }

        // These updates run whether or not getView returned a view, so the fill is used up and
        // _playstate becomes 1 either way.
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd()
    {
        Log.d(TAG,"closeAd");
        // Only this ad's view is removed, so any other child of the container stays in place.
        if(_ad.getView()!=null)
            ViewMgr.getInst().getExpressContainer().removeView(_ad.getView());
        // Closing while the ad is on screen starts the next load, so a later showAd may find it
        // ready; closing when nothing is showing loads nothing.
        if(_playstate==1)
            _load();


        _playstate = 0;
        _waitplay = false;
    }

    private int getADParams(){
        return _param;
    }

    @Override
    public void onAdFill(int i, String s, View view) {
        Log.d(TAG, "onAdFill: ");
        _loadstate = 2;//广告加载状态 加载成功
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('sucess')");

        if(_waitplay)
            _show();
    }

    @Override
    public void onAdShow(int i, String s) {
        Log.d(TAG, "onAdShow: ");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('start')");
    }


    @Override
    public void onAdClick(int i, String s) {
        Log.d(TAG, "onAdClick: ");
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('click')");
    }

    @Override
    public void onAdClose(int i, String s) {
        Log.d(TAG, "onAdClose: ");

        // Sends 'end' and clears the play state, but leaves removing the view to closeAd.
        ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('end')");

        _playstate = 0;
        _waitplay = false;
    }

    @Override
    public void onAdFailed(int i, String s) {
        Log.d(TAG, "onAdFailed: "+i+" "+s);
        _loadstate = 0;

        // Load failure is always reported; the show callback also gets 'error', but only when a
        // showAd was waiting on this load.
        ConchJNI.RunJS("hw_jsbridge_loadexpressback_"+_id+"('fail')");
        if(_waitplay)
        {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showexpressback_"+_id+"('error')");
        }
    }

    @Override
    public void onVideoDownloadSuccess(int i, String s) {
        Log.d(TAG, "onVideoDownloadSuccess: ");
    }

    @Override
    public void onVideoDownloadFailed(int i, String s) {
        Log.d(TAG, "onVideoDownloadFailed: ");
    }

    @Override
    public void onVideoPlayStart(int i, String s) {
        Log.d(TAG, "onVideoPlayStart: ");
    }

    @Override
    public void onVideoPlayEnd(int i, String s) {
        Log.d(TAG, "onVideoPlayEnd: ");
    }
}
