package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.LanguageActivity;

import java.util.Locale;

/**
 * Listener for the Arabic language selection checkbox.
 * When user selects Arabic, saves the language code to preferences,
 * updates Java locale to Arabic (Iraq), and unchecks all other language checkboxes.
 * Calls returnToSettings after selection.
 */
public class ArabicLanguageListener implements View.OnClickListener {

    public final LanguageActivity activity;

    /**
     * Creates listener with LanguageActivity reference.
     */
    public ArabicLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Writes two keys: the display name and the ISO code "ar". Both key spellings must match
        // their readers exactly.
        PreferenceHelper.putString(activity.preferences.preferences, "pref_key_selected_langugae", "Arabic");
        SharedPreferences.Editor editor = activity.preferences.preferences.edit();
        editor.putString("pref_key_langugage_code", "ar");
        // commit is synchronous, so the code is stored before returnToSettings runs.
        editor.commit();
        // The locale uses region IQ, but only the language code "ar" is stored; this call changes
        // the process-wide default.
        Locale.setDefault(new Locale("ar", "IQ"));
        Locale locale = new Locale("ar", "IQ");
        app.util.AppGlobals.localeDelegate.setLocale(locale);
        // Checks Arabic and clears all ten other boxes so exactly one stays checked; adding a
        // language means adding a line to every such listener.
        activity.arabicCheckBox.setChecked(true);
        activity.englishCheckBox.setChecked(false);
        activity.chineseCheckBox.setChecked(false);
        activity.frenchCheckBox.setChecked(false);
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
