/*
 * Stand-in for the LocaleChanger library (not served): matches system locales to supported ones.
 */
package com.franmontiel.localechanger.matcher;

import java.util.List;
import java.util.Locale;

public interface MatchingAlgorithm {

    MatchingLocales findDefaultMatch(List<Locale> supported, List<Locale> system);
}
