/*
 * Stand-in for the LocaleChanger library (not served): persists the chosen locale in shared preferences.
 */
package c.h.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class d_2 {

    private final SharedPreferences preferences;

    public d_2(Context context) {
        preferences = context.getSharedPreferences("locale_changer", Context.MODE_PRIVATE);
    }

    /**
     * The persisted locale, or null when none was stored.
     */
    public Locale a() {
        String tag = preferences.getString("locale", null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public void a(Locale locale) {
        preferences.edit().putString("locale", locale.toLanguageTag()).apply();
    }
}
