package app.free.fun.lucky.game.sdk;

import android.content.Context;

import app.free.fun.lucky.game.BuildConfig;

/**
 * The app's own SharedPreferences.
 */
public class FortuneBoxSharedPreferences {

    private static final String PREFERENCES_NAME = "FortuneBoxSharedPreferences";
    private static final String KEY_CURRENT_APPLICATION_ID = "current_application_id";

    /**
     * The application id this app runs as; the build's APPLICATION_ID until another is stored.
     */
    public static String getCurrentApplicationId(Context context) {
        return context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_CURRENT_APPLICATION_ID, BuildConfig.APPLICATION_ID);
    }
}
