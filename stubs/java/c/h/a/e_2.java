/*
 * Stand-in for the LocaleChanger library (not served): which locale of a match is applied.
 */
package c.h.a;

public enum e_2 {
    PreferSupportedLocale
}
