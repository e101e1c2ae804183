/*
 * Handles a tap on the English option: records English and the code en in the activity's
 * preferences, sets en-US as both the JVM default and the app locale, checks only the English box
 * and calls returnToSettings.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.LanguageActivity;

import java.util.Locale;

public class EnglishLanguageListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public EnglishLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceHelper.putString(activity.preferences.preferences,
                "pref_key_selected_langugae", "English");
        SharedPreferences.Editor editor = activity.preferences.preferences.edit();
        editor.putString("pref_key_langugage_code", "en");
        // A synchronous commit, so the code is written before the locale changes and the activity
        // moves on.
        editor.commit();
        Locale.setDefault(new Locale("en", "US"));
        Locale locale = new Locale("en", "US");
        // Apply the selected locale
        app.util.AppGlobals.localeDelegate.setLocale(locale);
        // English is the one box set to true further down; every other language box is cleared so
        // exactly one stays checked.
        activity.germanCheckBox.setChecked(false);
        activity.arabicCheckBox.setChecked(false);
        activity.chineseCheckBox.setChecked(false);
        activity.frenchCheckBox.setChecked(false);
        activity.spanishCheckBox.setChecked(false);
        activity.portugueseCheckBox.setChecked(false);
        activity.japaneseCheckBox.setChecked(false);
        activity.dutchCheckBox.setChecked(false);
        activity.englishCheckBox.setChecked(true);
        activity.russianCheckBox.setChecked(false);
        activity.italianCheckBox.setChecked(false);
        activity.returnToSettings();
    }
}
