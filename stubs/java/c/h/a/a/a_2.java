/*
 * Stand-in for the LocaleChanger library (not served): the first system locale, in order, whose
 * language and country a supported locale has, else the first whose language it has.
 */
package c.h.a.a;

import java.util.List;
import java.util.Locale;

public class a_2 implements b_2 {

    @Override
    public c_2 a(List<Locale> supported, List<Locale> system) {
        for (Locale systemLocale : system) {
            if (supported.contains(systemLocale)) {
                return new c_2(systemLocale, systemLocale);
            }
        }
        for (Locale systemLocale : system) {
            for (Locale supportedLocale : supported) {
                if (supportedLocale.getLanguage().equals(systemLocale.getLanguage())) {
                    return new c_2(supportedLocale, systemLocale);
                }
            }
        }
        return null;
    }
}
