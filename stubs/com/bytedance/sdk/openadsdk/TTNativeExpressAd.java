// Stand-in for the CSJ (Pangle) ad SDK: no ad network; an empty slot id fails, any other fills
// with a plain placeholder view, and every callback is posted to the main looper.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class TTNativeExpressAd {
    private final View mView;
    private ExpressAdInteractionListener mListener;

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    TTNativeExpressAd(Context context, int heightDp) {
        mView = new View(context);
        mView.setBackgroundColor(Color.rgb(229, 57, 53));
        int height = (int) (heightDp * context.getResources().getDisplayMetrics().density);
        mView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        mView.setOnClickListener(v -> mListener.onAdClicked(v, 1));
        // shown when the view reaches the screen
        mView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            public void onViewAttachedToWindow(View v) {
                TTAdNative.MAIN.post(() -> mListener.onAdShow(v, 1));
            }

            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    /**
     * The slide interval is ignored in this stub, whereas the real SDK uses it to rotate carousel
     * banners.
     */
    public void setSlideIntervalTime(int ms) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public void render() {
        TTAdNative.MAIN.post(() -> mListener.onRenderSuccess(mView, mView.getLayoutParams().width, mView.getLayoutParams().height));
    }

    public void showInteractionExpressAd(Activity activity) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(mView);
        dialog.setOnDismissListener(d -> ((AdInteractionListener) mListener).onAdDismiss());
        dialog.show();
    }

    /**
     * Does nothing in this stub, whereas the real SDK releases the ad's resources here.
     */
    public void destroy() {
    }
}
