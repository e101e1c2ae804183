/*
 * Handles a tap on the Dutch option: stores the name Dutch and the code nl in the activity's
 * preferences, switches the JVM default and the app locale to nl-NL, leaves only the Dutch
 * checkbox ticked and returns to settings.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.LanguageActivity;

import java.util.Locale;

public class DutchLanguageListener implements View.OnClickListener {
    public final LanguageActivity activity;

    public DutchLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PreferenceHelper.putString(activity.preferences.preferences,
                "pref_key_selected_langugae", "Dutch");
        SharedPreferences.Editor editor = activity.preferences.preferences.edit();
        // Only the language part is stored; the country NL appears only in the Locale built below.
        editor.putString("pref_key_langugage_code", "nl");
        editor.commit();
        Locale.setDefault(new Locale("nl", "NL"));
        Locale locale = new Locale("nl", "NL");
        // Apply the selected locale
        app.util.AppGlobals.localeDelegate.setLocale(locale);
        // Dutch is set first and the other ten are cleared, so the checkboxes act as a single
        // choice.
        activity.dutchCheckBox.setChecked(true);
        activity.arabicCheckBox.setChecked(false);
        activity.chineseCheckBox.setChecked(false);
        activity.frenchCheckBox.setChecked(false);
        activity.spanishCheckBox.setChecked(false);
        activity.portugueseCheckBox.setChecked(false);
        activity.japaneseCheckBox.setChecked(false);
        activity.englishCheckBox.setChecked(false);
        activity.germanCheckBox.setChecked(false);
        activity.russianCheckBox.setChecked(false);
        activity.italianCheckBox.setChecked(false);
        activity.returnToSettings();
    }
}
