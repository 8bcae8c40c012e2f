// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

/** Callbacks of an ad's load, click and impression. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
