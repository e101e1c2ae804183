/*
 * Cancel option of the sleep-timer dialog: it dismisses the dialog, stores an empty selected time
 * under pref_key_selected_time, stops the activity's countdown if one exists and resets the label
 * to the default sleep timer text.
 */
package app.ui.listeners;

import android.os.CountDownTimer;
import android.view.View;

import app.prefs.PreferenceHelper;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

/** Cancel the active sleep timer. */
public class CancelTimerListener implements View.OnClickListener {

    public final MainActivity activity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public CancelTimerListener(MainActivity activity, androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        PreferenceHelper.putString(activity.preferences.preferences, "pref_key_selected_time", "");
        CountDownTimer sleepCountDown = activity.sleepCountDown;
        // sleepCountDown is null when no timer has been started, and the check then skips the
        // cancel.
        if (sleepCountDown != null) sleepCountDown.cancel();
        activity.sleepTimerText.setText(R.string.sleep_timer);
    }
}
