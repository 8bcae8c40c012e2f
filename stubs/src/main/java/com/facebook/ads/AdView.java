// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.RelativeLayout;

/**
 * A banner of the given height, shown as a solid block. A load answers later on the main looper: a
 * placement id fills and an empty one reports no fill. A click on the view reports a click, and the
 * impression is logged once the loaded banner is attached to a window. After destroy, nothing is
 * reported.
 */
public class AdView extends RelativeLayout implements Ad {

    private final String mPlacementId;
    private AdListener mAdListener;
    private boolean mAdLoaded;
    private boolean mImpressionLogged;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
        setBackgroundColor(0xFF3B5998);
        setMinimumHeight(Math.round(adSize.getHeight() * context.getResources().getDisplayMetrics().density));
        setOnClickListener(v -> {
            if (mAdListener != null) {
                mAdListener.onAdClicked(this);
            }
        });
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mAdListener == null) {
                return;
            }
            if (TextUtils.isEmpty(mPlacementId)) {
                mAdListener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE));
            } else {
                mAdLoaded = true;
                mAdListener.onAdLoaded(this);
                logImpression();
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        logImpression();
    }

    private void logImpression() {
        if (mAdLoaded && !mImpressionLogged && mAdListener != null && isAttachedToWindow()) {
            mImpressionLogged = true;
            mAdListener.onLoggingImpression(this);
        }
    }
}
