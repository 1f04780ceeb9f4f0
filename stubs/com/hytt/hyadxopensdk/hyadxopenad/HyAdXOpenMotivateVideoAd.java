// Stand-in for the HYAD (hyadxopensdk) ad SDK: no ad network; an empty slot id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.text.TextUtils;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenMotivateVideoAd {
    private final String mId;
    private final HyAdXOpenListener mListener;
    private boolean mFilled;

    public HyAdXOpenMotivateVideoAd(Activity activity, String id, HyAdXOpenListener listener) {
        mId = id;
        mListener = listener;
    }

    public void load() {
        HyAdXOpenImageAd.MAIN.post(() -> {
            if (TextUtils.isEmpty(mId)) {
                mListener.onAdFailed(HyAdXOpenImageAd.NO_FILL, "empty ad id");
                return;
            }
            mFilled = true;
            mListener.onAdFill(0, "", null);
            mListener.onVideoDownloadSuccess(0, "");
        });
    }

    public boolean checkFill() {
        return mFilled;
    }

    // The whole video plays at once: start, completion (the reward), close.
    public void show() {
        mFilled = false;
        HyAdXOpenImageAd.MAIN.post(() -> {
            mListener.onAdShow(0, "");
            mListener.onVideoPlayStart(0, "");
            mListener.onVideoPlayEnd(0, "");
            mListener.onAdClose(0, "");
        });
    }
}
