/*
 * Stand-in for the LocaleChanger library (not served): applies a locale to the app's resources.
 */
package c.h.a;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

public class a_2 {

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void a(Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
