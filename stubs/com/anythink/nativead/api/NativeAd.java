// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;

public class NativeAd {
    private final String mPlacementId;
    private final CustomNativeAd mAd = new CustomNativeAd();
    private ATNativeEventListener mListener;

    NativeAd(String placementId) {
        mPlacementId = placementId;
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
        mListener = listener;
    }

    @SuppressWarnings("unchecked")
    public void renderAdView(ATNativeAdView adView, ATNativeAdRenderer renderer) {
        View view = renderer.createView(adView.getContext(), 0);
        adView.removeAllViews();
        adView.addView(view);
        renderer.renderAdView(view, mAd);
    }

    public void prepare(ATNativeAdView adView) {
        ATAdInfo info = new ATAdInfo(mPlacementId);
        adView.setOnClickListener(v -> mListener.onAdClicked(adView, info));
        ATAdInfo.MAIN.post(() -> mListener.onAdImpressed(adView, info));
    }
}
