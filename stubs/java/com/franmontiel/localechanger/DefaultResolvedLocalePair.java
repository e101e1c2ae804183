/*
 * Stand-in for the LocaleChanger library (not served): a supported locale and the locale applied for it.
 */
package com.franmontiel.localechanger;

import java.util.Locale;

public class DefaultResolvedLocalePair {

    public final Locale supportedLocale;
    public final Locale resolvedLocale;

    public DefaultResolvedLocalePair(Locale supported, Locale resolved) {
        supportedLocale = supported;
        resolvedLocale = resolved;
    }
}
