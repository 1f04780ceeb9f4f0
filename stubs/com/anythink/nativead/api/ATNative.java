// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;

import java.util.Map;

public class ATNative {
    private final String mPlacementId;
    private final ATNativeNetworkListener mListener;
    private NativeAd mAd;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        mPlacementId = placementId;
        mListener = listener;
    }

    /**
     * Extras are dropped in this stub; TopOn hands them to the networks.
     */
    public void setLocalExtra(Map<String, Object> extra) {
    }

    public void makeAdRequest() {
        ATAdInfo.MAIN.post(() -> {
            if (TextUtils.isEmpty(mPlacementId)) {
                mListener.onNativeAdLoadFail(ATAdInfo.noFill());
            } else {
                mAd = new NativeAd(mPlacementId);
                mListener.onNativeAdLoaded();
            }
        });
    }

    // Hands out the loaded ad once.
    public NativeAd getNativeAd() {
        NativeAd ad = mAd;
        mAd = null;
        return ad;
    }
}
