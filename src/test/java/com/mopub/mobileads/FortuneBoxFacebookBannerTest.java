/*
 * Drives FortuneBoxFacebookBanner from a Robolectric Activity and checks, through a
 * RecordingListener proxy, which banner callbacks arrive and in what order. The com.facebook.ads
 * AdView answers a load by posting to the main looper, so each test calls idle() before asserting.
 */
package com.mopub.mobileads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import app.free.fun.lucky.game.BuildConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FortuneBoxFacebookBannerTest {

    private final Activity mActivity = Robolectric.setupActivity(Activity.class);
    private final RecordingListener mListener = new RecordingListener();
    private final FortuneBoxFacebookBanner mBanner = new FortuneBoxFacebookBanner();

    private void load(Map<String, String> serverExtras) {
        mBanner.loadBanner(mActivity, mListener.as(CustomEventBanner.CustomEventBannerListener.class),
                new HashMap<>(), serverExtras);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadedBannerOnScreenReportsImpressionAndClick() {
        load(Map.of("placement_id", "123"));
        idle();
        // The first argument of onBannerLoaded is the banner itself; setting it as the content
        // attaches it to a window, which is what makes AdView log its impression.
        final View banner = (View) mListener.firstArguments.get(0);
        mActivity.setContentView(banner);
        banner.performClick();

        assertEquals(List.of("onBannerLoaded AdView", "onBannerImpression", "onBannerClicked"), mListener.calls);
        assertEquals(50, banner.getMinimumHeight());
    }

    @Test
    public void applicationIdKeyWinsOverPlacementIdAndIsMediumInAnyCasePicks250() {
        // Only the APPLICATION_ID key carries an id, so a load rather than no fill shows that key
        // won; "TRUE" for is_medium must still select the 250 dp size.
        load(Map.of(BuildConfig.APPLICATION_ID, "123", "placement_id", "", "is_medium", "TRUE"));
        idle();

        assertEquals(List.of("onBannerLoaded AdView"), mListener.calls);
        assertEquals(250, ((View) mListener.firstArguments.get(0)).getMinimumHeight());
    }

    @Test
    public void missingPlacementIdIsConfigurationErrorAndAnyFacebookErrorIsNoFill() {
        load(Map.of());
        // An absent placement_id must fail as a configuration error, while an empty one reaches
        // AdView, whose no-fill error code must map to NETWORK_NO_FILL.
        load(Map.of("placement_id", ""));
        idle();

        assertEquals(List.of("onBannerFailed ADAPTER_CONFIGURATION_ERROR", "onBannerFailed NETWORK_NO_FILL"),
                mListener.calls);
    }

    @Test
    public void onlyTheLatestAdViewIsReportedLoaded() {
        load(Map.of("placement_id", "1"));
        // Both loads come before the looper runs, yet only one onBannerLoaded is expected: the
        // first AdView's posted answer must not reach the listener.
        load(Map.of("placement_id", "2"));
        idle();

        assertEquals(List.of("onBannerLoaded AdView"), mListener.calls);
    }

    @Test
    public void invalidateDestroysTheAdView() {
        load(Map.of("placement_id", "123"));
        mBanner.onInvalidate();
        idle();

        assertEquals(List.of(), mListener.calls);
    }
}
