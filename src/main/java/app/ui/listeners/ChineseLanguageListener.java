/*
 * Handles a tap on the Chinese option: saves the choice and the code zh to the activity's
 * preferences, makes zh-CN the JVM default and the app locale, ticks only the Chinese checkbox,
 * then calls returnToSettings.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.LanguageActivity;

import java.util.Locale;

public class ChineseLanguageListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public ChineseLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceHelper.putString(activity.preferences.preferences,
                "pref_key_selected_langugae", "Chinese");
        // commit() writes synchronously, so the language code is stored before the locale switches
        // and the screen is left.
        SharedPreferences.Editor editor = activity.preferences.preferences.edit();
        editor.putString("pref_key_langugage_code", "zh");
        editor.commit();
        Locale.setDefault(new Locale("zh", "CN"));
        Locale locale = new Locale("zh", "CN");
        // Apply the selected locale
        app.util.AppGlobals.localeDelegate.setLocale(locale);
        // Exactly one of the eleven checkboxes ends up checked; a new language checkbox must also
        // be cleared here.
        activity.chineseCheckBox.setChecked(true);
        activity.arabicCheckBox.setChecked(false);
        activity.englishCheckBox.setChecked(false);
        activity.frenchCheckBox.setChecked(false);
        activity.germanCheckBox.setChecked(false);
        activity.portugueseCheckBox.setChecked(false);
        activity.japaneseCheckBox.setChecked(false);
        activity.dutchCheckBox.setChecked(false);
        activity.spanishCheckBox.setChecked(false);
        activity.russianCheckBox.setChecked(false);
        activity.italianCheckBox.setChecked(false);
        activity.returnToSettings();
    }
}
