/*
 * A JUnit test used as a command-line harness: it has no assertions and reports only through
 * standard output. run() drives the adapter, extras() parses the properties, printing() builds the
 * listener proxy and texts() walks a view tree. The proxy and run() share state: mActivity, whose
 * content becomes any view a callback passes first, and mInterstitialLoaded, which the proxy sets
 * and run() reads once the looper has been idled.
 */
package com.mopub.mobileads;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.free.fun.lucky.game.R;

import com.mopub.common.AdapterConfiguration;
import com.mopub.common.OnNetworkInitializationFinishedListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for MoPub, whose ad server is gone: creates the class named by -Dadapter by its name, as
 * MoPub does, calls it with -DserverExtras and -DlocalExtras (key=value,key=value) and prints each
 * callback. A banner that loads is put on screen in an Activity; an interstitial that loads is shown
 * and its countdown run out; an adapter configuration is initialized with the server extras.
 */
@RunWith(RobolectricTestRunner.class)
public class MoPubHostExample {

    private final Activity mActivity = Robolectric.setupActivity(Activity.class);
    /**
     * Set by the printing proxy when onInterstitialLoaded arrives; run() shows the interstitial
     * only if it is set.
     */
    private boolean mInterstitialLoaded;

    @Test
    public void run() throws Exception {
        final Object adapter = Class.forName(System.getProperty("adapter"))
                .getDeclaredConstructor().newInstance();
        final Map<String, String> serverExtras = extras("serverExtras");
        final Map<String, Object> localExtras = new HashMap<>();
        // Only the exact strings "true" and "false" become Booleans; every other value, numbers
        // included, stays a String. Example: waterFallId=w1,native_banner=true gives waterFallId
        // "w1" and native_banner Boolean.TRUE.
        extras("localExtras").forEach((key, value) -> localExtras.put(key,
                "true".equals(value) || "false".equals(value) ? Boolean.valueOf(value) : value));

        if (adapter instanceof CustomEventBanner) {
            ((CustomEventBanner) adapter).loadBanner(mActivity,
                    printing(CustomEventBanner.CustomEventBannerListener.class), localExtras, serverExtras);
            // Idling for zero time still runs every task already due on the main looper, which
            // delivers callbacks posted during the load.
            idle(Duration.ZERO);
        } else if (adapter instanceof CustomEventInterstitial) {
            final CustomEventInterstitial interstitial = (CustomEventInterstitial) adapter;
            interstitial.loadInterstitial(mActivity,
                    printing(CustomEventInterstitial.CustomEventInterstitialListener.class), localExtras, serverExtras);
            idle(Duration.ZERO);
            if (mInterstitialLoaded) {
                interstitial.showInterstitial();
                // Ten seconds of simulated time let any countdown of up to ten seconds finish, so
                // the close button's visibility printed below is its end state.
                idle(Duration.ofSeconds(10));
                final Dialog dialog = ShadowDialog.getLatestDialog();
                System.out.println("texts on screen: " + texts(dialog.getWindow().getDecorView()));
                System.out.println("close button shown: " + dialog.findViewById(R.id.btn_back).isShown());
            }
        } else {
            // Anything that is neither a banner nor an interstitial is cast here, so any other
            // class fails with ClassCastException.
            final AdapterConfiguration configuration = (AdapterConfiguration) adapter;
            configuration.initializeNetwork(mActivity, serverExtras,
                    printing(OnNetworkInitializationFinishedListener.class));
            System.out.println("adapter version: " + configuration.getAdapterVersion());
            System.out.println("network name: " + configuration.getMoPubNetworkName());
            System.out.println("SDK version: " + configuration.getNetworkSdkVersion());
            System.out.println("bidding token: " + configuration.getBiddingToken(mActivity));
        }
    }

    private static Map<String, String> extras(String property) {
        final Map<String, String> extras = new HashMap<>();
        // An unset property becomes "", which splits into one empty entry; the length check drops
        // it, giving an empty map.
        for (String entry : System.getProperty(property, "").split(",")) {
            // The limit of 2 splits only at the first '=', so a value may contain '=' but never
            // ','. Example: "a=b=c,d" gives a mapped to "b=c" and drops d.
            final String[] keyAndValue = entry.split("=", 2);
            if (keyAndValue.length == 2) {
                extras.put(keyAndValue[0], keyAndValue[1]);
            }
        }
        return extras;
    }

    /** A listener that prints each callback; a loaded banner goes on screen, with its texts. */
    private <T> T printing(Class<T> listenerClass) {
        return listenerClass.cast(Proxy.newProxyInstance(listenerClass.getClassLoader(),
                new Class<?>[]{listenerClass}, (proxy, method, args) -> {
                    System.out.println(method.getName() + (args == null ? "" : " " + Arrays.toString(args)));
                    mInterstitialLoaded |= method.getName().equals("onInterstitialLoaded");
                    // Only the first argument is checked, since onBannerLoaded passes its view
                    // there; a View in that slot of any other callback would also replace the
                    // Activity's content.
                    if (args != null && args[0] instanceof View) {
                        final View view = (View) args[0];
                        mActivity.setContentView(view);
                        System.out.println("texts on screen: " + texts(view));
                    }
                    return null;
                }));
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + " | ";
        }
        final StringBuilder texts = new StringBuilder();
        // The instanceof test sits in the loop condition, so a plain View that is neither TextView
        // nor ViewGroup yields ""; children are visited depth first in index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }
}
