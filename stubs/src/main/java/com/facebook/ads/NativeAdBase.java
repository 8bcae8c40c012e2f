// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.util.List;

/**
 * A native ad. A load answers later on the main looper: a placement id fills, with texts made from
 * that id, and an empty one reports no fill. The registered views report clicks, and the impression
 * is logged once the ad's view is attached to a window. After destroy, nothing is reported.
 */
public abstract class NativeAdBase implements Ad {

    public interface NativeLoadAdConfig {
    }

    public interface NativeAdLoadConfigBuilder {

        NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener);

        NativeAdLoadConfigBuilder withBid(String bid);

        NativeLoadAdConfig build();
    }

    private final String mPlacementId;
    private NativeAdListener mAdListener;
    private boolean mAdLoaded;
    private boolean mImpressionLogged;

    public NativeAdBase(Context context, String placementId) {
        mPlacementId = placementId;
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new LoadAdConfig();
    }

    public void loadAd(NativeLoadAdConfig loadAdConfig) {
        mAdListener = ((LoadAdConfig) loadAdConfig).mAdListener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                mAdListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE));
            } else {
                mAdLoaded = true;
                mAdListener.onAdLoaded(this);
            }
        });
    }

    public void destroy() {
        mAdListener = null;
        mAdLoaded = false;
    }

    public boolean isAdLoaded() {
        return mAdLoaded;
    }

    public String getAdHeadline() {
        return "Headline of " + mPlacementId;
    }

    public String getAdBodyText() {
        return "Body of " + mPlacementId;
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public String getAdvertiserName() {
        return "Advertiser of " + mPlacementId;
    }

    public String getAdSocialContext() {
        return "Played by fans of " + mPlacementId;
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    void registerView(View view, List<View> clickableViews) {
        for (View clickableView : clickableViews) {
            clickableView.setOnClickListener(v -> {
                if (mAdListener != null) {
                    mAdListener.onAdClicked(this);
                }
            });
        }
        if (view.isAttachedToWindow()) {
            logImpression();
        }
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                logImpression();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void logImpression() {
        if (!mImpressionLogged && mAdListener != null) {
            mImpressionLogged = true;
            mAdListener.onLoggingImpression(this);
        }
    }

    private static class LoadAdConfig implements NativeAdLoadConfigBuilder, NativeLoadAdConfig {

        private NativeAdListener mAdListener;

        @Override
        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        @Override
        public NativeAdLoadConfigBuilder withBid(String bid) {
            return this;
        }

        @Override
        public NativeLoadAdConfig build() {
            return this;
        }
    }
}
