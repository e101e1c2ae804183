/*
 * Stand-in for the LocaleChanger library (not served): resolves locales against the supported list.
 */
package com.franmontiel.localechanger;

import java.util.List;
import java.util.Locale;

import com.franmontiel.localechanger.matcher.MatchingAlgorithm;

public class LocaleResolver {

    public final List<Locale> supportedLocales;
    public final List<Locale> systemLocales;
    public final MatchingAlgorithm matchingAlgorithm;
    public final LocalePreference preference;

    public LocaleResolver(List<Locale> supported, List<Locale> system, MatchingAlgorithm algorithm, LocalePreference preference) {
        supportedLocales = supported;
        systemLocales = system;
        matchingAlgorithm = algorithm;
        this.preference = preference;
    }

    /**
     * The locale to apply for a chosen one; throws when the app does not support it.
     */
    public Locale resolve(Locale locale) throws UnsupportedLocaleException {
        if (!supportedLocales.contains(locale)) {
            throw new UnsupportedLocaleException(locale + " is not supported");
        }
        return locale;
    }
}
