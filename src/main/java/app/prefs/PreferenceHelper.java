package app.prefs;

import android.content.SharedPreferences;

/**
 * Writes single preference values.
 */
public final class PreferenceHelper {

    /**
     * Stores value under key in prefs.
     */
    public static void putString(SharedPreferences prefs, String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
