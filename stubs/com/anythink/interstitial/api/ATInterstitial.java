// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.interstitial.api;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class ATInterstitial {
    private final Context mContext;
    private final String mPlacementId;
    private ATInterstitialListener mListener;

    public ATInterstitial(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setAdListener(ATInterstitialListener listener) {
        mListener = listener;
    }

    public void load() {
        ATAdInfo.MAIN.post(() -> {
            if (TextUtils.isEmpty(mPlacementId)) {
                mListener.onInterstitialAdLoadFail(ATAdInfo.noFill());
            } else {
                mListener.onInterstitialAdLoaded();
            }
        });
    }

    // Shows the ad in a dialog; dismissing it closes the ad.
    public void show() {
        ATAdInfo info = new ATAdInfo(mPlacementId);
        View view = new View(mContext);
        view.setBackgroundColor(Color.rgb(251, 192, 45));
        view.setMinimumHeight(600);
        view.setOnClickListener(v -> mListener.onInterstitialAdClicked(info));
        Dialog dialog = new Dialog(mContext);
        dialog.setContentView(view);
        dialog.setOnDismissListener(d -> mListener.onInterstitialAdClose(info));
        dialog.show();
        ATAdInfo.MAIN.post(() -> mListener.onInterstitialAdShow(info));
    }
}
