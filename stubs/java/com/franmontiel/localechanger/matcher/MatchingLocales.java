/*
 * Stand-in for the LocaleChanger library (not served): a supported locale matched to a system one.
 */
package com.franmontiel.localechanger.matcher;

import java.util.Locale;

import com.franmontiel.localechanger.LocalePreference;

public class MatchingLocales {

    public final Locale supportedLocale;
    public final Locale systemLocale;

    public MatchingLocales(Locale supported, Locale system) {
        supportedLocale = supported;
        systemLocale = system;
    }

    /**
     * The locale to apply: the supported one, or the system one.
     */
    public Locale getPreferredLocale(LocalePreference preference) {
        return preference == LocalePreference.PreferSupportedLocale ? supportedLocale : systemLocale;
    }
}
