/*
 * Stand-in for the LocaleChanger library (not served): holds the current locale; setting one
 * resolves, persists and applies it.
 */
package com.franmontiel.localechanger;

import java.util.Locale;

public class LocaleChangerDelegate {

    public final LocalePersistor persistor;
    public final LocaleResolver resolver;
    public final AppLocaleChanger appLocaleChanger;
    public Locale currentLocale;

    public LocaleChangerDelegate(LocalePersistor persistor, LocaleResolver resolver, AppLocaleChanger changer) {
        this.persistor = persistor;
        this.resolver = resolver;
        appLocaleChanger = changer;
    }

    public void setLocale(Locale locale) {
        try {
            currentLocale = resolver.resolve(locale);
        } catch (UnsupportedLocaleException e) {
            throw new IllegalArgumentException(e);
        }
        persistor.save(locale);
        appLocaleChanger.change(currentLocale);
    }
}
