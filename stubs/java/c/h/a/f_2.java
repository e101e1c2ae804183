/*
 * Stand-in for the LocaleChanger library (not served): resolves locales against the supported list.
 */
package c.h.a;

import java.util.List;
import java.util.Locale;

import c.h.a.a.b_2;

public class f_2 {

    public final List<Locale> a;
    public final List<Locale> b;
    public final b_2 c_4;
    public final e_2 d;

    public f_2(List<Locale> supported, List<Locale> system, b_2 algorithm, e_2 preference) {
        a = supported;
        b = system;
        c_4 = algorithm;
        d = preference;
    }

    /**
     * The locale to apply for a chosen one; throws when the app does not support it.
     */
    public Locale a(Locale locale) throws g {
        if (!a.contains(locale)) {
            throw new g(locale + " is not supported");
        }
        return locale;
    }
}
