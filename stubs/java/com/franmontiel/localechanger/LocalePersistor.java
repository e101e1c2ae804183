/*
 * Stand-in for the LocaleChanger library (not served): persists the chosen locale in shared preferences.
 */
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;

public class LocalePersistor {

    private final SharedPreferences preferences;

    public LocalePersistor(Context context) {
        preferences = context.getSharedPreferences("locale_changer", Context.MODE_PRIVATE);
    }

    /**
     * The persisted locale, or null when none was stored.
     */
    public Locale load() {
        String tag = preferences.getString("locale", null);
        return tag == null ? null : Locale.forLanguageTag(tag);
    }

    public void save(Locale locale) {
        preferences.edit().putString("locale", locale.toLanguageTag()).apply();
    }
}
