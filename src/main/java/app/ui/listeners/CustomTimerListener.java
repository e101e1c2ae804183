/*
 * Custom option of the sleep-timer dialog: it clears the stored time selection, opens the custom
 * timer dialog through MainActivity's static helper, then dismisses the current dialog.
 */
package app.ui.listeners;

import android.view.View;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.MainActivity;

/** Clear the sleep timer selection and show the custom timer dialog. */
public class CustomTimerListener implements View.OnClickListener {

    public final MainActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public CustomTimerListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The empty string replaces any preset label, such as "15 Minutes", that the preset
        // handlers store under this key.
        PreferenceHelper.putString(activity.preferences.preferences, "pref_key_selected_time", "");
        MainActivity.showCustomTimerDialog(activity);
        dialog.dismiss();
    }
}
