// Stand-in for the GDT (Tencent) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final long VALID_MS = 30 * 60 * 1000;
    private final String mPosId;
    private final RewardVideoADListener mListener;
    private boolean mShown;
    private long mExpireTimestamp;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        mPosId = posId;
        mListener = listener;
    }

    public void loadAD() {
        GDTAdSdk.MAIN.post(() -> {
            if (TextUtils.isEmpty(mPosId)) {
                mListener.onError(new AdError(GDTAdSdk.NO_AD, "empty pos id"));
                return;
            }
            mShown = false;
            mExpireTimestamp = SystemClock.elapsedRealtime() + VALID_MS;
            mListener.onADLoad();
            mListener.onVideoCached();
        });
    }

    public boolean hasShown() {
        return mShown;
    }

    public long getExpireTimestamp() {
        return mExpireTimestamp;
    }

    // The whole video plays at once: start, completion, reward, close.
    public void showAD() {
        mShown = true;
        GDTAdSdk.MAIN.post(() -> {
            mListener.onADShow();
            mListener.onADExpose();
            mListener.onVideoComplete();
            mListener.onReward();
            mListener.onADClose();
        });
    }
}
