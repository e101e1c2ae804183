/*
 * Stand-in for the LocaleChanger library (not served): a supported locale and the locale applied for it.
 */
package c.h.a;

import java.util.Locale;

public class b_2 {

    public final Locale a;
    public final Locale b;

    public b_2(Locale supported, Locale resolved) {
        a = supported;
        b = resolved;
    }
}
