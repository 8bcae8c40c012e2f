package app.free.fun.lucky.game.sdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's main page. The ad adapters record each waterfall entry's price and backfill flag here,
 * keyed by waterfall id.
 */
public class MainPageV4Activity extends Activity {

    public static final Map<String, Float> mapWaterFallPriceCPM = new HashMap<>();
    public static final Map<String, Boolean> mapWaterFallBackfill = new HashMap<>();
}
