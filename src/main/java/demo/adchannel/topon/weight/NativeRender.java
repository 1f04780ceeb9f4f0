/*
 * Renders a native ad into one layout that the ad SDK requests through the renderer callbacks.
 * createView inflates the layout once and returns the same View on every call, detaching it from
 * any old parent first. renderAdView then fills its media frame with the ad's own media view or,
 * when there is none, with the main image loaded by Glide.
 */
package demo.adchannel.topon.weight;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.unitgroup.api.CustomNativeAd;
import com.bumptech.glide.Glide;
import com.qm.dtsf.R;

import java.util.ArrayList;
import java.util.List;

public class NativeRender implements ATNativeAdRenderer<CustomNativeAd> {

    /**
     * Inflated only once, so every ad rendered by one instance reuses this same view tree.
     */
    View mDevelopView;

    Context mContext;

    int mNetworkType;

    public NativeRender(Context context) {
        mContext = context;
    }

    List<View> mClickView = new ArrayList<>();

    @Override
    public View createView(Context context, int networkType) {
        if (mDevelopView == null) {
            mDevelopView = LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
        }
        mNetworkType = networkType;
        // A View can have only one parent, so detaching it here lets the caller add the reused
        // view to a new container without an IllegalStateException.
        if (mDevelopView.getParent() != null) {
            ((ViewGroup) mDevelopView.getParent()).removeView(mDevelopView);
        }

        return mDevelopView;
    }

    @Override
    public void renderAdView(final View view, final CustomNativeAd ad) {

        FrameLayout media_layout = view.findViewById(R.id.native_ad_content_image_area);
        // The width passed is the frame's current laid-out width, which is 0 before its first
        // layout pass.
        View mediaView = ad.getAdMediaView(media_layout, media_layout.getWidth());
        // Clearing the frame drops the previous ad's content from the reused layout before the new
        // media is added.
        media_layout.removeAllViews();
        if (mediaView == null) {
            // no media view: fall back to the main image
            ImageView main_image_view = new ImageView(mContext);
            Glide.with(media_layout).load(ad.getMainImageUrl()).into(main_image_view);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            main_image_view.setLayoutParams(params);
            media_layout.addView(main_image_view, params);
        } else {
            media_layout.addView(mediaView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

        mClickView.clear();

    }



    public List<View> getClickView() {
        return mClickView;
    }

}
