/*
 * Stand-in for the LocaleChanger library (not served): a supported locale matched to a system one.
 */
package c.h.a.a;

import java.util.Locale;

import c.h.a.e_2;

public class c_2 {

    public final Locale a;
    public final Locale b;

    public c_2(Locale supported, Locale system) {
        a = supported;
        b = system;
    }

    /**
     * The locale to apply: the supported one, or the system one.
     */
    public Locale a(e_2 preference) {
        return preference == e_2.PreferSupportedLocale ? a : b;
    }
}
