// Stand-in for the GDT (Tencent) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, ADSize size, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        setBackgroundColor(Color.rgb(30, 136, 229));
        int height = size.mHeight > 0 ? size.mHeight : size.mWidth / 2;
        setLayoutParams(new ViewGroup.LayoutParams(size.mWidth, height));
        setOnClickListener(v -> mListener.onADClicked(this));
    }

    public void render() {
        GDTAdSdk.MAIN.post(() -> mListener.onRenderSuccess(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        GDTAdSdk.MAIN.post(() -> mListener.onADExposure(this));
    }

    /**
     * Does nothing in this stub, while the SDK's destroy frees the ad's resources.
     */
    public void destroy() {
    }
}
