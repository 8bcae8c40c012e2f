/*
 * Shows a Facebook Audience Network banner as a MoPub custom banner. loadBanner picks the
 * placement id from the server extras, chooses a 50- or 250-high size and starts the load. The
 * inner listener then relays load, failure, click and impression events to the stored MoPub
 * listener.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.util.Log;

import app.free.fun.lucky.game.sdk.FortuneBoxSharedPreferences;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.Map;

public class FortuneBoxFacebookBanner extends CustomEventBanner {

    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String IS_MEDIUM_KEY = "is_medium";

    private Context mContext;
    private CustomEventBannerListener mBannerListener;

    private AdView bannerAd;
    private String adUnitId;
    private Boolean isMedium;

    @Override
    protected void loadBanner(Context context, CustomEventBannerListener
            customEventBannerListener, Map<String, Object> localExtras, Map<String, String> serverExtras) {

        this.mContext = context;
        this.mBannerListener = customEventBannerListener;

        // The placement is looked up first under the current application id and only then under
        // "placement_id". If neither key is present, the load fails with a configuration error and
        // no AdView is created.
        String appId = FortuneBoxSharedPreferences.getCurrentApplicationId(mContext);
        if (serverExtras.containsKey(appId)) {
            adUnitId = serverExtras.get(appId);
        } else if (serverExtras.containsKey(PLACEMENT_ID_KEY)) {
            adUnitId = serverExtras.get(PLACEMENT_ID_KEY);
        } else {
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // Boolean.parseBoolean is true only for "true" in any letter case, so any other value
        // keeps the 50-high banner.
        isMedium = false;
        if (serverExtras.containsKey(IS_MEDIUM_KEY)) {
            isMedium = Boolean.parseBoolean(serverExtras.get(IS_MEDIUM_KEY));
        }

        if (isMedium) {
            bannerAd = new AdView(mContext, adUnitId, AdSize.RECTANGLE_HEIGHT_250);
        } else {
            bannerAd = new AdView(mContext, adUnitId, AdSize.BANNER_HEIGHT_50);
        }
        // The listener is attached before loadAd so that a quick result is not missed.
        bannerAd.setAdListener(new FacebookBannerAdListener());
        bannerAd.loadAd();
    }

    @Override
    protected void onInvalidate() {
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    private class FacebookBannerAdListener
            implements AdListener {

        @Override
        public void onError(
                Ad ad,
                AdError adError) {
            Log.d("MoPub", "Facebook banner ad failed to load.");
            if (mBannerListener != null) {
                mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        }

        @Override
        public void onAdLoaded(Ad ad) {
            Log.d("MoPub", "Facebook banner ad load.");
            // Loaded is reported only when the callback's ad is the current bannerAd, and the
            // AdView itself is passed as the banner view.
            if (bannerAd!= null && bannerAd == ad) {
                if (mBannerListener != null) {
                    mBannerListener.onBannerLoaded(bannerAd);
                }
            }
        }

        @Override
        public void onAdClicked(Ad ad) {
            Log.d("MoPub", "Facebook banner ad clicked.");
            if (mBannerListener != null) {
                mBannerListener.onBannerClicked();
            }
        }

        @Override
        public void onLoggingImpression(Ad ad) {
            Log.d("MoPub", "Facebook banner ad impression.");
            if (mBannerListener != null) {
                mBannerListener.onBannerImpression();
            }
        }
    }
}
