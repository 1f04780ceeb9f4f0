/*
 * Finds views in the layout of MainActivity.Inst and shows or hides them, so that activity must be
 * set, with its layout loaded, before any call. Init builds and shows a SplashDialog and keeps it
 * in a static field, which getSplashDialog returns as null until Init runs.
 */
package demo.view;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.qm.dtsf.R;

import demo.MainActivity;
import demo.utils.Utils;
import demo.view.dialog.SplashDialog;

public class ViewMgr {
    public static String TAG = "ViewMgr";
    private static ViewMgr _inst = null;

    public static ViewMgr getInst() {
        if(null == _inst){
            _inst = new ViewMgr();
        }

        return _inst;
    }

    public static SplashDialog mSplashDialog;
    public void  Init(){
        mSplashDialog = new SplashDialog(MainActivity.Inst);
        mSplashDialog.showSplash();
    }

    public SplashDialog getSplashDialog() {
        return mSplashDialog;
    }

    public FrameLayout getBannerContainer() {
        return MainActivity.Inst.findViewById(R.id.banner_container);
    }

    public FrameLayout getExpressContainer() {
        return MainActivity.Inst.findViewById(R.id.native_express_container);
    }

    // Places the button 100dp below the bottom of the express ad (height given in px).
    public void showBtnMislead(int top, int height) {
        RelativeLayout btn_mislead = MainActivity.Inst.findViewById(R.id.btn_mislead);
        // Returns silently when the current layout has no such view.
        if (btn_mislead == null) {
            return;
        }
        // Example: top 50 and a height that px2dp turns into 100 give btnTop 50 + 100 + 100 = 250;
        // top is added without conversion.
        int btnTop = top + Utils.px2dp(MainActivity.Inst, height) + 100;
        Log.e("express", Utils.px2dp(MainActivity.Inst, height) + ": height," + top + ": top, btnTop: " + btnTop);
        Utils.setViewPosition(btn_mislead, btnTop);
        btn_mislead.setVisibility(View.VISIBLE);
    }

    public static  void hideBtnMislead() {
        RelativeLayout btn_mislead = MainActivity.Inst.findViewById(R.id.btn_mislead);
        if (btn_mislead == null) {
            return;
        }
        btn_mislead.setVisibility(View.INVISIBLE);
    }
}
