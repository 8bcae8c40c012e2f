/*
 * Loads FortuneBoxFacebookNativeBanner with an application context and checks both the view handed
 * to onBannerLoaded and the failure codes. Each load() idles the main looper so the native ad's
 * posted answer has arrived; the ad's texts are built from the placement id, so "456" shows up in
 * the expected title and body.
 */
package com.mopub.nativeads;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.free.fun.lucky.game.R;

import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FortuneBoxFacebookNativeBannerTest {

    private final RecordingListener mListener = new RecordingListener();

    private void load(Map<String, String> serverExtras) {
        // A fresh adapter per load keeps the two loads in the error test independent; only the
        // RecordingListener is shared.
        new FortuneBoxFacebookNativeBanner().loadBanner(RuntimeEnvironment.getApplication(),
                mListener.as(CustomEventBanner.CustomEventBannerListener.class), new HashMap<>(), serverExtras);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static CharSequence text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText();
    }

    @Test
    public void rendersTheAdIntoItsLayoutAndHandsThatViewOn() {
        load(Map.of("placement_id", "456"));

        assertEquals(List.of("onBannerLoaded RelativeLayout"), mListener.calls);
        final View banner = (View) mListener.firstArguments.get(0);
        // The title view must show the advertiser name, not the headline; NativeAdBase builds
        // "Advertiser of 456" and "Headline of 456" from the same id.
        assertEquals("Advertiser of 456", text(banner, R.id.native_banner_ad_title));
        assertEquals("Body of 456", text(banner, R.id.native_banner_ad_text));
        assertEquals("Install", text(banner, R.id.native_banner_ad_call_to_action));
    }

    @Test
    public void missingPlacementIdIsConfigurationErrorAndAnyFacebookErrorIsNoFill() {
        load(Map.of());
        load(Map.of("placement_id", ""));

        assertEquals(List.of("onBannerFailed ADAPTER_CONFIGURATION_ERROR", "onBannerFailed NETWORK_NO_FILL"),
                mListener.calls);
    }
}
