/*
 * Turns a Facebook native ad, either a regular native ad or a native banner, into a full-screen
 * MoPub interstitial. loadInterstitial picks the placement, starts the native load and reads
 * close-button, countdown, price and waterfall settings from the extras. When the load succeeds,
 * the inner listener renders the ad into mView, records price and backfill under the waterfall id,
 * and reports loaded. showInterstitial needs that rendered mView; it wraps it in a non-cancelable
 * full-screen Dialog and runs a per-second countdown before the close button appears. Closing by
 * the back button, by an ad click or through onInvalidate dismisses the dialog, and the dismiss
 * listener reports it.
 */
package com.mopub.nativeads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.free.fun.lucky.game.R;
import app.free.fun.lucky.game.sdk.FortuneBoxSharedPreferences;
import app.free.fun.lucky.game.sdk.MainPageV4Activity;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.FacebookAdapterConfiguration;
import com.mopub.mobileads.MoPubErrorCode;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public class FortuneBoxFacebookNativeAsInterstitial extends CustomEventInterstitial {

    private static final String ADAPTER_NAME = FortuneBoxFacebookNativeAsInterstitial.class.getSimpleName();
    private static final String PLACEMENT_ID_KEY = "placement_id";
    private static final String NATIVE_BANNER_KEY = "native_banner";
    private static final String TAG = "FacebookN2interstitial";

    private static final String KEY_EXTRA_CLOSE_SIZE = "close_size";
    private static final String KEY_EXTRA_CLOSE_MARGIN = "close_margin";
    private static final String KEY_EXTRA_COUNTDOWN = "countdown";

    private static final String KEY_EXTRA_PRICE_CPM = "price_cpm";
    private static final String KEY_EXTRA_BACKFILL = "backfill";
    private static final String WATER_FALL_ID_KEY = "waterFallId";

    private Context mContext;
    private CustomEventInterstitialListener mInterstitialListener;

    /**
     * Close size and margin are in dp, and mCountDown is whole seconds left before the close
     * button shows. showInterstitial decrements mCountDown as it counts.
     */
    private int mCloseSize, mCloseMargin, mCountDown;

    private float mPriceCPM;
    private boolean mBackfill;
    private String mWaterFallId;

    private FacebookNative.FacebookNativeAd mFacebookNativeAd;
    private Dialog mDialog;
    private View mView;

    private Boolean isNativeBanner;
    private FacebookNativeAdListener mFacebookNativeAdListener;

    /**
     * Static, so AudienceNetworkAds.initialize runs at most once for all instances of this class.
     */
    private static AtomicBoolean sIsInitialized = new AtomicBoolean(false);

    private FacebookAdapterConfiguration mFacebookAdapterConfiguration = new FacebookAdapterConfiguration();

    @Override
    protected void loadInterstitial(final Context context,
                                    final CustomEventInterstitialListener interstitialListener,
                                    final Map<String, Object> localExtras,
                                    final Map<String, String> serverExtras) {

        if (!sIsInitialized.getAndSet(true)) {
            AudienceNetworkAds.initialize(context);
        }

        // Impressions and clicks are reported through the native event listener set in
        // showInterstitial.
        setAutomaticImpressionAndClickTracking(false);

        mInterstitialListener = interstitialListener;
        mContext = context;

        if (!sIsInitialized.getAndSet(true)) {
            AudienceNetworkAds.initialize(mContext);
        }

        String placementId = null;

        // The current application id key takes precedence over "placement_id". When neither gives
        // a placement, the load fails with NETWORK_NO_FILL and no ad is created.
        String appId = FortuneBoxSharedPreferences.getCurrentApplicationId(mContext);
        if (serverExtras.containsKey(appId)) {
            placementId = serverExtras.get(appId);
            mFacebookAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        } else if (extrasAreValid(serverExtras)) {
            placementId = serverExtras.get(PLACEMENT_ID_KEY);
            mFacebookAdapterConfiguration.setCachedInitializationParameters(context, serverExtras);
        } else {
            interstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            MoPubLog.log(MoPubLog.AdapterLogEvent.LOAD_FAILED, ADAPTER_NAME, MoPubErrorCode.NETWORK_NO_FILL.getIntCode(), MoPubErrorCode.NETWORK_NO_FILL);
            return;
        }

        // Map.get returns null when "adm" is absent, and that null bid response is passed on to
        // the native ad.
        String bidResponse = serverExtras.get("adm");

        if (!localExtras.isEmpty()) {
            final Object isNativeBanner = localExtras.get(NATIVE_BANNER_KEY);
            if (isNativeBanner instanceof Boolean) {
                this.isNativeBanner = (Boolean) isNativeBanner;
            }
        }

        mFacebookNativeAdListener = new FacebookNativeAdListener();
        // A Boolean under "native_banner" in localExtras wins over the shared preference. If both
        // are null, a regular NativeAd is used.
        this.isNativeBanner = this.isNativeBanner != null ? this.isNativeBanner : FacebookAdapterConfiguration.getNativeBannerPref();
        if (this.isNativeBanner != null && this.isNativeBanner) {
            mFacebookNativeAd = new FacebookNative.FacebookNativeAd(
                    mContext, new NativeBannerAd(mContext, placementId), mFacebookNativeAdListener, bidResponse);
            mFacebookNativeAd.loadAd();
        } else {
            mFacebookNativeAd = new FacebookNative.FacebookNativeAd(
                    mContext, new com.facebook.ads.NativeAd(mContext, placementId), mFacebookNativeAdListener, bidResponse);
            mFacebookNativeAd.loadAd();
        }

        // Server values for close_size and close_margin must parse as whole numbers, and each
        // replaces its resource default. An empty value keeps the default. All are in dp.
        final float density = context.getResources().getDisplayMetrics().density;
        // getDimension returns pixels, so dividing by density gives dp, truncated by the cast. For
        // example, 72 px at density 3.0 gives 24 dp.
        mCloseSize = (int) (context.getResources().getDimension(R.dimen.fortunebox_native_close_circle_size) / density);
        if (serverExtras.containsKey(KEY_EXTRA_CLOSE_SIZE) && !TextUtils.isEmpty(serverExtras.get(KEY_EXTRA_CLOSE_SIZE))) {
            String closeSize = serverExtras.get(KEY_EXTRA_CLOSE_SIZE);
            if (closeSize != null) {
                mCloseSize = Integer.parseInt(closeSize);
            }
        }

        mCloseMargin = (int) (context.getResources().getDimension(R.dimen.fortunebox_native_close_circle_margin) / density);
        if (serverExtras.containsKey(KEY_EXTRA_CLOSE_MARGIN) && !TextUtils.isEmpty(serverExtras.get(KEY_EXTRA_CLOSE_MARGIN))) {
            String closeMargin = serverExtras.get(KEY_EXTRA_CLOSE_MARGIN);
            if (closeMargin != null) {
                mCloseMargin = Integer.parseInt(closeMargin);
            }
        }

        // With the default of 3, the close button appears after about three one-second ticks
        // showing 3, 2, 1.
        mCountDown = 3;
        if (serverExtras.containsKey(KEY_EXTRA_COUNTDOWN) && !TextUtils.isEmpty(serverExtras.get(KEY_EXTRA_COUNTDOWN))) {
            String countDownStr = serverExtras.get(KEY_EXTRA_COUNTDOWN);
            if (countDownStr != null) {
                mCountDown = Integer.parseInt(countDownStr);
            }
        }

        mPriceCPM = 0f;
        if (serverExtras.containsKey(KEY_EXTRA_PRICE_CPM) && !TextUtils.isEmpty(serverExtras.get(KEY_EXTRA_PRICE_CPM))) {
            String priceCPMStr = serverExtras.get(KEY_EXTRA_PRICE_CPM);
            if (priceCPMStr != null) {
                // Float.parseFloat turns "2.5" into 2.5f; a non-numeric value throws
                // NumberFormatException and ends the load here.
                mPriceCPM = Float.parseFloat(priceCPMStr);
            }
        }

        mBackfill = false;
        if (serverExtras.containsKey(KEY_EXTRA_BACKFILL) && !TextUtils.isEmpty(serverExtras.get(KEY_EXTRA_BACKFILL))) {
            mBackfill = Boolean.parseBoolean(serverExtras.get(KEY_EXTRA_BACKFILL));
        }
        // Without a waterfall id in localExtras, price and backfill are recorded under the literal
        // key "null".
        mWaterFallId = "null";
        if (localExtras.containsKey(WATER_FALL_ID_KEY)) {
            mWaterFallId = (String) localExtras.get(WATER_FALL_ID_KEY);
        }
    }

    @Override
    protected void showInterstitial() {

        Log.d(TAG, "showInterstitial called.");

        // The dialog is built only at show time from mView, which onNativeAdLoaded sets. Calling
        // this before a successful load passes a null view.
        mDialog = new Dialog(mContext, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setCancelable(false);
        // The content view must be set before the findViewById calls below, which search the
        // dialog's content.
        mDialog.setContentView(mView);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialDismissed();
                }
            }
        });

        mFacebookNativeAd.setNativeEventListener(new BaseNativeAd.NativeEventListener() {

            @Override
            public void onAdImpressed() {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialImpression();
                }
            }

            @Override
            public void onAdClicked() {
                if (mInterstitialListener != null) {
                    mInterstitialListener.onInterstitialClicked();
                    // A click reports clicked and then closes the dialog, which also reports
                    // dismissed through the dismiss listener. Both happen only when a listener is
                    // present.
                    mDialog.dismiss();
                }
            }
        });
        final TextView btnBack = mDialog.findViewById(R.id.btn_back);
        final RelativeLayout btnCountDown = mDialog.findViewById(R.id.btn_countdown);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)btnBack.getLayoutParams();
        int width = convertDpToPixel(mCloseSize, mContext);
        int margin = convertDpToPixel(mCloseMargin, mContext);
        layoutParams.width = width;
        layoutParams.height = width;
        // The same params object is given to both the back and countdown buttons, so both get the
        // same square size and top and side margins with no bottom margin.
        layoutParams.setMargins(margin, margin, margin, 0);
        btnBack.setLayoutParams(layoutParams);
        btnCountDown.setLayoutParams(layoutParams);
        final Handler handler = new Handler();
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Each run shows the current number, decrements it and reposts itself after 1000
                // ms. Once it reaches 0, the countdown is swapped for the back button. A countdown
                // of 0 or less shows the back button on the first run.
                if (mCountDown > 0) {
                    final TextView countTxt = mDialog.findViewById(R.id.tv_countdown);
                    countTxt.setText(String.valueOf(mCountDown));
                    mCountDown--;
                    handler.postDelayed(this, 1000);
                } else {
                    btnBack.setVisibility(View.VISIBLE);
                    btnCountDown.setVisibility(View.GONE);
                }
            }
        };
        // The first tick runs on the next handler pass rather than after a delay, so the first
        // number appears without waiting a second.
        handler.post(runnable);
        mDialog.show();
        if (this.mInterstitialListener != null) {
            MoPubLog.log(MoPubLog.AdapterLogEvent.SHOW_SUCCESS, ADAPTER_NAME);
            this.mInterstitialListener.onInterstitialShown();
        }
    }

    @Override
    protected void onInvalidate() {

        Log.d(TAG, "onInvalidate called.");
        // Dismissing a showing dialog fires its dismiss listener, so invalidation while shown also
        // reports dismissed.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (mFacebookNativeAd != null) {
            mFacebookNativeAd.destroy();
        }
    }

    private boolean extrasAreValid(final Map<String, String> serverExtras) {

        Log.d(TAG, "extrasAreValid called.");

        final String placementId = serverExtras.get(PLACEMENT_ID_KEY);

        // Valid means "placement_id" is present and non-empty.
        return (placementId != null && placementId.length() > 0);
    }

    private class FacebookNativeAdListener implements CustomEventNative.CustomEventNativeListener {

        @Override
        public void onNativeAdLoaded(BaseNativeAd baseNativeAd) {

            Log.d(TAG, "onNativeAdLoaded called.");

            // The title and advertiser name bind to the same view id, and only the view with the
            // call-to-action id is given the clickable role.
            final FacebookAdRenderer.FacebookViewBinder facebookViewBinder = new FacebookAdRenderer.FacebookViewBinder.Builder(R.layout.fortunebox_dialog_fullscreen_facebook_n2i)
                    .mediaViewId(R.id.iv_big)
                    .adIconViewId(R.id.iv)
                    .titleId(R.id.tv_title)
                    .textId(R.id.tv_body)
                    .advertiserNameId(R.id.tv_title)
                    .sponsoredNameId(R.id.native_ad_sponsored_tv)
                    .adChoicesRelativeLayoutId(R.id.rl_ad_choice)
                    .callToActionId(R.id.tv_action_only_can_be_clicked)
                    .build();
            FacebookAdRenderer facebookAdRenderer = new FacebookAdRenderer(facebookViewBinder);
            // mView is kept for showInterstitial, which builds the dialog around it.
            mView = facebookAdRenderer.createAdView(mContext, null);
            facebookAdRenderer.renderAdView(mView, mFacebookNativeAd);

            if (mInterstitialListener != null) {
                // Price and backfill are recorded only when a listener exists, and before loaded
                // is reported. Loaded comes after mView is rendered, so the listener may show at once.
                MainPageV4Activity.mapWaterFallPriceCPM.put(mWaterFallId, mPriceCPM);
                MainPageV4Activity.mapWaterFallBackfill.put(mWaterFallId, mBackfill);

                mInterstitialListener.onInterstitialLoaded();
            }
        }

        @Override
        public void onNativeAdFailed(NativeErrorCode errorCode) {

            Log.d(TAG, "onNativeAdFailed called.");

            if (mInterstitialListener != null) {
                mInterstitialListener.onInterstitialFailed(MoPubErrorCode.NETWORK_NO_FILL);
            }
        }
    }

    /**
     * Scales dp by densityDpi/160. For example, at 480 dpi, 24 dp becomes 24 × 3.0 = 72 px,
     * rounded to the nearest whole pixel.
     */
    private static int convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        float px = dp * (metrics.densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }
}
