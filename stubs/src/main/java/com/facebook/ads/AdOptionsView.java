// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** The AdChoices mark of a native ad: a small grey square. */
public class AdOptionsView extends View {

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
        setBackgroundColor(0xFF9E9E9E);
        setMinimumWidth(40);
        setMinimumHeight(40);
    }
}
