/*
 * Loads FortuneBoxFacebookNativeAsInterstitial with chosen extras, shows it, and checks the dialog
 * it opens, its countdown and close button, the waterfall entries in MainPageV4Activity's static
 * maps, and the callback order. load() and show() idle the main looper for zero time so posted
 * work has run; later idleFor calls advance simulated time through the countdown. The maps are
 * static and shared, so each test reads only the key it wrote.
 */
package com.mopub.nativeads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.free.fun.lucky.game.R;
import app.free.fun.lucky.game.sdk.MainPageV4Activity;

import com.mopub.mobileads.CustomEventInterstitial;
import com.mopub.mobileads.RecordingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FortuneBoxFacebookNativeAsInterstitialTest {

    private final Activity mActivity = Robolectric.setupActivity(Activity.class);
    private final RecordingListener mListener = new RecordingListener();
    private final FortuneBoxFacebookNativeAsInterstitial mInterstitial = new FortuneBoxFacebookNativeAsInterstitial();

    private void load(Map<String, String> serverExtras, Map<String, Object> localExtras) {
        mInterstitial.loadInterstitial(mActivity,
                mListener.as(CustomEventInterstitial.CustomEventInterstitialListener.class), localExtras, serverExtras);
        idleFor(0);
    }

    private Dialog show() {
        mInterstitial.showInterstitial();
        idleFor(0);
        return ShadowDialog.getLatestDialog();
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static CharSequence text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText();
    }

    @Test
    public void loadedAdRecordsWaterfallAndShowsCloseButtonWhenCountdownEnds() {
        // Countdown "2" is in seconds here: the close button must stay hidden through 1999 ms and
        // appear at 2000 ms, sized from close_size and close_margin.
        load(Map.of("placement_id", "789", "countdown", "2", "close_size", "40", "close_margin", "8",
                "price_cpm", "1.5", "backfill", "true"), Map.of("waterFallId", "w1"));
        // The price is expected as the float 1.5 under the waterFallId "w1"; a zero delta works
        // because 1.5 is exact in binary.
        assertEquals(1.5f, MainPageV4Activity.mapWaterFallPriceCPM.get("w1"), 0f);
        assertEquals(true, MainPageV4Activity.mapWaterFallBackfill.get("w1"));

        final Dialog dialog = show();
        final View close = dialog.findViewById(R.id.btn_back);
        // Without native_banner the sponsored label is expected empty; the native banner case
        // below expects the ad's sponsored translation instead.
        assertEquals("", text(dialog, R.id.native_ad_sponsored_tv));
        idleFor(1999);
        assertFalse(close.isShown());
        // After 1999 ms of a 2 s countdown the label reads "1", the value expected through the
        // whole final second.
        assertEquals("1", text(dialog, R.id.tv_countdown));
        idleFor(1);
        assertTrue(close.isShown());
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) close.getLayoutParams();
        assertEquals(40, params.height);
        assertEquals(8, params.topMargin);

        close.performClick();
        idleFor(0);
        assertEquals(List.of("onInterstitialLoaded", "onInterstitialShown", "onInterstitialImpression",
                "onInterstitialDismissed"), mListener.calls);
    }

    @Test
    public void nativeBannerAdWithoutWaterfallIdIsRecordedUnderNullAndItsClickDismisses() {
        // No waterFallId is passed, so the entry is expected under the string key "null".
        load(Map.of("placement_id", "7", "price_cpm", "2.5"), Map.of("native_banner", true));
        assertEquals(2.5f, MainPageV4Activity.mapWaterFallPriceCPM.get("null"), 0f);

        final Dialog dialog = show();
        assertEquals("Sponsored", text(dialog, R.id.native_ad_sponsored_tv));
        dialog.findViewById(R.id.tv_action_only_can_be_clicked).performClick();
        idleFor(0);
        assertEquals(List.of("onInterstitialLoaded", "onInterstitialShown", "onInterstitialImpression",
                "onInterstitialClicked", "onInterstitialDismissed"), mListener.calls);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void showingFromLoadedCallbackGivesDefaultCloseButtonItsSizeInDp() {
        // Calls showInterstitial from inside onInterstitialLoaded, so the show happens within the
        // same looper pass as the load.
        final RecordingListener showsWhenLoaded = new RecordingListener() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                super.invoke(proxy, method, args);
                if (method.getName().equals("onInterstitialLoaded")) {
                    mInterstitial.showInterstitial();
                }
                return null;
            }
        };
        mInterstitial.loadInterstitial(mActivity, showsWhenLoaded.as(
                CustomEventInterstitial.CustomEventInterstitialListener.class), Map.of(), Map.of("placement_id", "5"));
        idleFor(0);

        final View close = ShadowDialog.getLatestDialog().findViewById(R.id.btn_back);
        final ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) close.getLayoutParams();
        // At xxhdpi the density is 3, so 90 px and 30 px are a 30 dp height and a 10 dp top
        // margin, used when close_size and close_margin are absent.
        assertEquals(90, params.height);
        assertEquals(30, params.topMargin);
    }

    @Test
    public void emptyPlacementIdFailsWithNoFill() {
        // An empty placement id is expected to end in NETWORK_NO_FILL, the code matching the
        // no-fill answer com.facebook.ads native ads give an empty id, with no other callback.
        load(Map.of("placement_id", ""), Map.of());

        assertEquals(List.of("onInterstitialFailed NETWORK_NO_FILL"), mListener.calls);
    }
}
