/*
 * Stand-in for the LocaleChanger library (not served): matches system locales to supported ones.
 */
package c.h.a.a;

import java.util.List;
import java.util.Locale;

public interface b_2 {

    c_2 a(List<Locale> supported, List<Locale> system);
}
