/*
 * Handles a tap on the French option: saves French and the code fr to the activity's preferences,
 * applies fr-FR as the JVM default and through the app's locale delegate, ticks only French and
 * returns to settings.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.LanguageActivity;

import java.util.Locale;

public class FrenchLanguageListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public FrenchLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceHelper.putString(activity.preferences.preferences,
                "pref_key_selected_langugae", "French");
        SharedPreferences.Editor editor = activity.preferences.preferences.edit();
        editor.putString("pref_key_langugage_code", "fr");
        editor.commit();
        // Locale.setDefault changes what Locale.getDefault() returns for the whole process; the
        // delegate call below is a separate step for the app.
        Locale.setDefault(new Locale("fr", "FR"));
        Locale locale = new Locale("fr", "FR");
        // Apply the selected locale
        app.util.AppGlobals.localeDelegate.setLocale(locale);
        // French goes true and the remaining ten are cleared, keeping one checkbox checked.
        activity.frenchCheckBox.setChecked(true);
        activity.arabicCheckBox.setChecked(false);
        activity.chineseCheckBox.setChecked(false);
        activity.englishCheckBox.setChecked(false);
        activity.spanishCheckBox.setChecked(false);
        activity.portugueseCheckBox.setChecked(false);
        activity.japaneseCheckBox.setChecked(false);
        activity.dutchCheckBox.setChecked(false);
        activity.germanCheckBox.setChecked(false);
        activity.russianCheckBox.setChecked(false);
        activity.italianCheckBox.setChecked(false);
        activity.returnToSettings();
    }
}
