/*
 * Shows a Facebook native banner ad as a MoPub custom banner. loadBanner initializes Audience
 * Network once per process, resolves the placement id from the server extras and starts a
 * NativeBannerAd load wrapped in FacebookNative.FacebookNativeAd. When the load succeeds, the
 * inner listener renders the ad into a view from the native banner layout and hands that view to
 * MoPub as the banner. A failure is reported as NETWORK_NO_FILL, and onInvalidate destroys the
 * native ad.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.free.fun.lucky.game.R;
import app.free.fun.lucky.game.sdk.FortuneBoxSharedPreferences;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FortuneBoxFacebookNativeBanner extends CustomEventBanner {

    private static final String ADAPTER_NAME = FortuneBoxFacebookNativeBanner.class.getSimpleName();
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String TAG = "FacebookNativeBanner";

    private Context mContext;
    private CustomEventBannerListener mBannerListener;

    private FacebookNative.FacebookNativeAd mFacebookNativeAd;
    private FacebookNativeAdListener mFacebookNativeAdListener;
    private View mView;

    private String adUnitId;

    /**
     * Static and shared by all instances of this class, so the Audience Network SDK is initialized
     * only by the first loadBanner.
     */
    private static AtomicBoolean sIsInitialized = new AtomicBoolean(false);

    private FacebookAdapterConfiguration mFacebookAdapterConfiguration = new FacebookAdapterConfiguration();

    @Override
    protected void loadBanner(Context context, CustomEventBannerListener customEventBannerListener,
                              Map<String, Object> localExtras, Map<String, String> serverExtras) {

        this.mContext = context;
        this.mBannerListener = customEventBannerListener;

        // getAndSet both checks and sets the flag in one step, so two loads at the same time
        // cannot both initialize.
        if (!sIsInitialized.getAndSet(true)) {
            AudienceNetworkAds.initialize(mContext);
        }

        // The current application id key is checked before "placement_id". Unlike the plain
        // banner, this adapter also caches the server extras as Facebook initialization parameters
        // when a placement is found.
        String appId = FortuneBoxSharedPreferences.getCurrentApplicationId(mContext);
        if (serverExtras.containsKey(appId)) {
            adUnitId = serverExtras.get(appId);
            mFacebookAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        } else if (serverExtras.containsKey(PLACEMENT_ID_KEY)) {
            adUnitId = serverExtras.get(PLACEMENT_ID_KEY);
            mFacebookAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        } else {
            // Without a placement, the failure is reported and logged, and mFacebookNativeAd stays
            // null, which onInvalidate allows for.
            mBannerListener.onBannerFailed(MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME, MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR.getIntCode(), MoPubErrorCode.ADAPTER_CONFIGURATION_ERROR);
            return;
        }

        // A missing "adm" entry yields null, which is passed on unchanged as the bid response.
        String bidResponse = serverExtras.get("adm");
        mFacebookNativeAdListener = new FacebookNativeAdListener();
        mFacebookNativeAd = new FacebookNative.FacebookNativeAd(
                context, new NativeBannerAd(context, adUnitId),
                mFacebookNativeAdListener, bidResponse);
        mFacebookNativeAd.loadAd();
    }

    @Override
    protected void onInvalidate() {
        if (mFacebookNativeAd != null) {
            mFacebookNativeAd.destroy();
        }
    }

    private class FacebookNativeAdListener implements CustomEventNative.CustomEventNativeListener {

        @Override
        public void onNativeAdLoaded(BaseNativeAd baseNativeAd) {

            Log.d(TAG, "onNativeAdLoaded called.");

            // The title and advertiser name share one text view, and the layout has no media view.
            FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder
                    .Builder(R.layout.fortunebox_native_banner_facebook)
                    .titleId(R.id.native_banner_ad_title)
                    .textId(R.id.native_banner_ad_text)
                    .adIconViewId(R.id.native_banner_ad_icon_image)
                    .adChoicesRelativeLayoutId(R.id.native_banner_ad_privacy_information_icon_layout)
                    .advertiserNameId(R.id.native_banner_ad_title)
                    .callToActionId(R.id.native_banner_ad_call_to_action)
                    .build();
            FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
            // The view is created and rendered before onBannerLoaded, so MoPub receives a fully
            // bound ad view.
            mView = facebookAdRenderer.createAdView(mContext, null);
            facebookAdRenderer.renderAdView(mView, mFacebookNativeAd);
            if (mBannerListener != null) {
                mBannerListener.onBannerLoaded(mView);
            }
        }

        @Override
        public void onNativeAdFailed(NativeErrorCode errorCode) {

            Log.d(TAG, "onNativeAdFailed called.");
            if (mBannerListener != null) {
                // Every native error code is reported to MoPub as NETWORK_NO_FILL.
                mBannerListener.onBannerFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        }
    }
}
