// Stand-in for the TopOn (AnyThink) ad SDK: no ad network; an empty placement id fails, any other
// fills with a plain placeholder view, and every callback is posted to the main looper.
package com.anythink.nativead.unitgroup.api;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class CustomNativeAd {
    // A placeholder media view; the stand-in has no image URL to hand out.
    public View getAdMediaView(ViewGroup parent, int width) {
        View view = new View(parent.getContext());
        view.setBackgroundColor(Color.rgb(251, 192, 45));
        return view;
    }

    public String getMainImageUrl() {
        return null;
    }
}
