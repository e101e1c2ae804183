package app.reminder;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {
    public SharedPreferences preferences;

    public PrefsStore(Context context, String prefsName, int mode) {
        preferences = context.getSharedPreferences(prefsName, mode);
    }

    /**
     * Each call builds a new wrapper over the "meditation_pref" file, opened with
     * Context.MODE_PRIVATE.
     */
    public static PrefsStore getInstance(Context context) {
        return new PrefsStore(context, "meditation_pref", Context.MODE_PRIVATE);
    }
}
