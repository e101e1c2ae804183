package app.ui.listeners;

import android.content.SharedPreferences;
import android.view.View;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.LanguageActivity;

import java.util.Locale;

/**
 * Listener for the Italian language selection checkbox.
 * When user selects Italian, saves the language code to preferences,
 * updates Java locale to Italian, and unchecks all other language checkboxes.
 * Calls returnToSettings after selection.
 */
public class ItalianLanguageListener implements View.OnClickListener {

    public final LanguageActivity activity;

    /**
     * Creates listener with LanguageActivity reference.
     */
    public ItalianLanguageListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Writes two keys: the display name and the ISO code. Both key spellings must match their
        // readers exactly.
        PreferenceHelper.putString(activity.preferences.preferences, "pref_key_selected_langugae", "Italian");
        SharedPreferences.Editor editor = activity.preferences.preferences.edit();
        editor.putString("pref_key_langugage_code", "it");
        // commit is synchronous, so the code is stored before returnToSettings runs.
        editor.commit();
        // Locale.setDefault changes the default for the whole process, not just this screen.
        Locale.setDefault(new Locale("it", "IT"));
        Locale locale = new Locale("it", "IT");
        app.util.AppGlobals.localeDelegate.setLocale(locale);
        // Checks Italian and clears all ten other boxes so exactly one stays checked; adding a
        // language means adding a line to every such listener.
        activity.italianCheckBox.setChecked(true);
        activity.arabicCheckBox.setChecked(false);
        activity.chineseCheckBox.setChecked(false);
        activity.frenchCheckBox.setChecked(false);
        activity.spanishCheckBox.setChecked(false);
        activity.portugueseCheckBox.setChecked(false);
        activity.japaneseCheckBox.setChecked(false);
        activity.dutchCheckBox.setChecked(false);
        activity.germanCheckBox.setChecked(false);
        activity.russianCheckBox.setChecked(false);
        activity.englishCheckBox.setChecked(false);
        activity.returnToSettings();
    }
}
