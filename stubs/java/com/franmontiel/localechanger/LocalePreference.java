/*
 * Stand-in for the LocaleChanger library (not served): which locale of a match is applied.
 */
package com.franmontiel.localechanger;

public enum LocalePreference {
    PreferSupportedLocale
}
