/*
 * Stand-in for the LocaleChanger library (not served): holds the current locale; setting one
 * resolves, persists and applies it.
 */
package c.h.a;

import java.util.Locale;

public class c_2 {

    public final d_2 a;
    public final f_2 b;
    public final a_2 c;
    public Locale d;

    public c_2(d_2 persistor, f_2 resolver, a_2 changer) {
        a = persistor;
        b = resolver;
        c = changer;
    }

    public void a(Locale locale) {
        try {
            d = b.a(locale);
        } catch (g e) {
            throw new IllegalArgumentException(e);
        }
        a.a(locale);
        c.a(d);
    }
}
