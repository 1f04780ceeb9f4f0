// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.banner.api;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private String mUnitId;
    private ATBannerListener mListener;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> mListener.onBannerClicked(new ATAdInfo(mUnitId)));
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public void setBannerAdListener(ATBannerListener listener) {
        mListener = listener;
    }

    // The banner shows itself in its view as soon as it is loaded.
    public void loadAd() {
        ATAdInfo.MAIN.post(() -> {
            if (TextUtils.isEmpty(mUnitId)) {
                mListener.onBannerFailed(ATAdInfo.noFill());
                return;
            }
            setBackgroundColor(Color.rgb(251, 192, 45));
            mListener.onBannerLoaded();
            mListener.onBannerShow(new ATAdInfo(mUnitId));
        });
    }
}
