// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

import android.content.Context;

/** The SDK's entry point. The stand-in has nothing to set up. */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}
