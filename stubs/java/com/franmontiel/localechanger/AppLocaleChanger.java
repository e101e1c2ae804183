/*
 * Stand-in for the LocaleChanger library (not served): applies a locale to the app's resources.
 */
package com.franmontiel.localechanger;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class AppLocaleChanger {

    private final Context context;

    public AppLocaleChanger(Context context) {
        this.context = context;
    }

    public void change(Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
