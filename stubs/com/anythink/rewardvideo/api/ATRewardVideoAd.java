// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.rewardvideo.api;

import android.app.Activity;
import android.text.TextUtils;

import com.anythink.core.api.ATAdInfo;

public class ATRewardVideoAd {
    private final String mPlacementId;
    private ATRewardVideoListener mListener;
    private boolean mReady;

    public ATRewardVideoAd(Activity activity, String placementId) {
        mPlacementId = placementId;
    }

    public void setAdListener(ATRewardVideoListener listener) {
        mListener = listener;
    }

    public void load() {
        ATAdInfo.MAIN.post(() -> {
            if (TextUtils.isEmpty(mPlacementId)) {
                mListener.onRewardedVideoAdFailed(ATAdInfo.noFill());
            } else {
                mReady = true;
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isAdReady() {
        return mReady;
    }

    // The whole video plays at once: start, completion, reward, close.
    public void show() {
        mReady = false;
        ATAdInfo info = new ATAdInfo(mPlacementId);
        ATAdInfo.MAIN.post(() -> {
            mListener.onRewardedVideoAdPlayStart(info);
            mListener.onRewardedVideoAdPlayEnd(info);
            mListener.onReward(info);
            mListener.onRewardedVideoAdClosed(info);
        });
    }
}
