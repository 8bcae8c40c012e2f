// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.List;

/** A native ad with an icon and no media view. */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView adIconView) {
        registerView(view, Collections.singletonList(view));
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
        registerView(view, clickableViews);
    }
}
