/*
 * Presents one HYAD image ad slot as an interstitial inside a Dialog inflated from
 * R.layout.dialog_image_ad. creator sizes both the SDK ad and the dialog window from the screen,
 * wires the cancel button and the dismiss listener, and starts a load. showAd shows a ready ad in
 * the dialog or queues a play behind a load. The SDK callbacks move _loadstate through 0, 1 and 2
 * and report each step to JavaScript via ConchJNI.RunJS. Every dismissal of the dialog goes
 * through onAdClose, which reports 'end' and loads the next ad.
 */
package demo.adchannel.hyad;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.hytt.hyadxopensdk.hyadxopenad.HyAdXOpenImageAd;
import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;
import com.qm.dtsf.R;

import demo.adchannel.interfaces.IInterstitialAD;

import layaair.game.browser.ConchJNI;

//hyad插屏
public class HYADInterstitialAd implements HyAdXOpenListener, IInterstitialAD
{
    private Activity _context;
    private String _id;
    private int _loadstate;
    private int _playstate;
    private HyAdXOpenImageAd _ad;
    private boolean _waitplay;
    private int _param;

    private String TAG;
    private Dialog _dialog;

    public static HYADInterstitialAd creator(Activity activity, String id)
    {
        HYADInterstitialAd imp = new HYADInterstitialAd();
        imp.TAG = "HYADInterstitialAd("+id+"):";
        imp._context = activity;
        imp._id = id;
        imp._loadstate = 0;
        imp._playstate = 0;
        imp._waitplay = false;

        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        // Each size divides by 5 before multiplying, so integer division floors first; on a
        // 1080x1920 screen the values are 864, 1536, 864 and 784.
        imp._ad = new HyAdXOpenImageAd(activity, imp._id, 2, point.x / 5 * 4, point.y / 5 * 4, point.x / 5 * 4, point.x / 5 * 4 - 80, imp);

        // The dialog is built once per slot and reused for every show; _show refills its
        // ll_image_ad container each time.
        View view = LayoutInflater.from(imp._context).inflate(R.layout.dialog_image_ad, null);
        imp._dialog = new Dialog(imp._context);
        imp._dialog.setContentView(view);
        // The cancel button only dismisses the dialog; reporting the close and reloading happen in
        // the dismiss listener.
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imp._dialog.dismiss();
            }
        });
        imp._dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Because dismissal is routed into onAdClose, any way the dialog closes sends
                // 'end' to the script and starts the next load; onAdClose does not read these
                // arguments.
                imp.onAdClose(0, "");
            }
        });

        Display display = imp._context.getWindowManager().getDefaultDisplay();
        Window dialogWindow = imp._dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The window is 45% of the display height and 90% of its width; a 1080-wide, 1920-high
        // display gives a height of 864 and a width of 972, with the casts dropping any fraction.
        lp.height = (int) (display.getHeight() * 0.45);
        lp.width = (int) (display.getWidth() * 0.9);
        imp._dialog.getWindow().setAttributes(lp);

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
    public void showAd()
    {
        Log.d(TAG,"showAd");

        // This blocks reopening while the ad is on screen; _playstate returns to 0 only in
        // onAdClose, closeAd or onAdFailed.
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
            // The dialog's container is cleared before the view is added, so it holds only the
            // current ad view.
            _ad.show();
            LinearLayout layout = _dialog.findViewById(R.id.ll_image_ad);
            layout.removeAllViews();
            layout.addView(view);
            _dialog.show();
        }

        // These run whether or not a view was available, so the fill counts as used either way.
        _waitplay = false;
        _loadstate = 0;
        _playstate = 1;
    }

    @Override
    public void closeAd()
    {
        Log.d(TAG,"closeAd");
        // The ad is shown in the dialog, so closing dismisses it; its dismiss listener reports the
        // close.
        if(_dialog.isShowing())
            _dialog.dismiss();

        // closeAd clears the state itself rather than waiting for the dismiss listener, which also
        // covers the case where the dialog was not showing.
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
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_"+_id+"('sucess')");

        // A play requested while the ad was loading opens the dialog as soon as the ad fills.
        if(_waitplay)
            _show();
    }

    @Override
    public void onAdShow(int i, String s) {
        Log.d(TAG, "onAdShow: ");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('start')");
    }


    @Override
    public void onAdClick(int i, String s) {
        Log.d(TAG, "onAdClick: ");
        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('click')");
    }

    @Override
    public void onAdClose(int i, String s) {
        Log.d(TAG, "onAdClose: ");

        ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('end')");

        // Called from the dialog's dismiss listener as well as by the SDK; the _load below runs
        // unconditionally, so every close issues a new request even when one is already in flight.
        _playstate = 0;
        _waitplay = false;

        //关闭之后开始加载广告
        _load();
    }

    @Override
    public void onAdFailed(int i, String s) {
        Log.d(TAG, "onAdFailed: "+i+" "+s);
        _loadstate = 0;

        // Load failure always goes to the load callback; the show callback gets 'error' only if a
        // showAd was waiting.
        ConchJNI.RunJS("hw_jsbridge_loadinterstitialback_"+_id+"('fail')");
        if(_waitplay)
        {
            _playstate = 0;
            _waitplay = false;
            ConchJNI.RunJS("hw_jsbridge_showinterstitialback_"+_id+"('error')");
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
