// Stand-in for the GDT (Tencent) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD {
    private final Activity mActivity;
    private final String mPosId;
    private final UnifiedInterstitialADListener mListener;
    private Dialog mDialog;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        mActivity = activity;
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        GDTAdSdk.MAIN.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onNoAD(new AdError(GDTAdSdk.NO_AD, "empty pos id"));
            } else {
                mListener.onADReceive();
                mListener.onVideoCached();
            }
        });
    }

    public void show() {
        View view = new View(mActivity);
        view.setBackgroundColor(Color.rgb(30, 136, 229));
        view.setMinimumHeight(600);
        view.setOnClickListener(v -> mListener.onADClicked());
        mDialog = new Dialog(mActivity);
        mDialog.setContentView(view);
        mDialog.setOnDismissListener(d -> mListener.onADClosed());
        mDialog.show();
        GDTAdSdk.MAIN.post(() -> {
            mListener.onADOpened();
            mListener.onADExposure();
        });
    }

    // Closing a shown ad reports it closed (through the dismiss listener).
    public void close() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public void destroy() {
        mDialog = null;
    }
}
