// Stand-in for the HYAD (hyadxopensdk) ad SDK: no ad network; an empty slot id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.hytt.hyadxopensdk.hyadxopenad;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hytt.hyadxopensdk.interfoot.HyAdXOpenListener;

public class HyAdXOpenImageAd {
    static final Handler MAIN = new Handler(Looper.getMainLooper());
    static final int NO_FILL = 3001;
    private final Activity mActivity;
    private final String mId;
    private final int mWidth;
    private final int mHeight;
    private final HyAdXOpenListener mListener;
    private View mView;

    // The last two sizes are the ad view's width and height in px.
    public HyAdXOpenImageAd(Activity activity, String id, int type, int maxWidth, int maxHeight, int width, int height, HyAdXOpenListener listener) {
        mActivity = activity;
        mId = id;
        mWidth = width;
        mHeight = height;
        mListener = listener;
    }

    public void load() {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(mId)) {
                mListener.onAdFailed(NO_FILL, "empty ad id");
                return;
            }
            mView = new View(mActivity);
            mView.setBackgroundColor(Color.rgb(142, 36, 170));
            mView.setLayoutParams(new ViewGroup.LayoutParams(mWidth, mHeight));
            mView.setOnClickListener(v -> mListener.onAdClick(0, ""));
            mListener.onAdFill(0, "", mView);
        });
    }

    public View getView() {
        return mView;
    }

    public void show() {
        MAIN.post(() -> mListener.onAdShow(0, ""));
    }
}
