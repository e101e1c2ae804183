/*
 * Stand-in for the LocaleChanger library (not served): the first system locale, in order, whose
 * language and country a supported locale has, else the first whose language it has.
 */
package com.franmontiel.localechanger.matcher;

import java.util.List;
import java.util.Locale;

public class ClosestMatchingAlgorithm implements MatchingAlgorithm {

    @Override
    public MatchingLocales findDefaultMatch(List<Locale> supported, List<Locale> system) {
        for (Locale systemLocale : system) {
            if (supported.contains(systemLocale)) {
                return new MatchingLocales(systemLocale, systemLocale);
            }
        }
        for (Locale systemLocale : system) {
            for (Locale supportedLocale : supported) {
                if (supportedLocale.getLanguage().equals(systemLocale.getLanguage())) {
                    return new MatchingLocales(supportedLocale, systemLocale);
                }
            }
        }
        return null;
    }
}
