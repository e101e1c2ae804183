/*
 * Handles the 30-minute choice in the sleep-timer dialog. It stores the choice as a label in
 * preferences, checks only the thirty-minute box among the six presets so they act as a single
 * choice, starts the activity's sleep timer with the length in milliseconds, and closes the dialog
 * last.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.CheckBox;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.MainActivity;

/** Apply a 30 minute sleep timer. */
public class ThirtyMinuteTimerListener implements View.OnClickListener {

    public final MainActivity activity;
    /**
     * The six preset boxes are held so that a single click can update all of them together.
     */
    public final CheckBox fiveMinuteBox;
    public final CheckBox tenMinuteBox;
    public final CheckBox fifteenMinuteBox;
    public final CheckBox thirtyMinuteBox;
    public final CheckBox fortyFiveMinuteBox;
    public final CheckBox oneHourBox;
    public final androidx.appcompat.app.AlertDialog dialog;

    public ThirtyMinuteTimerListener(MainActivity activity,
                                     CheckBox fiveMinuteBox,
                                     CheckBox tenMinuteBox,
                                     CheckBox fifteenMinuteBox,
                                     CheckBox thirtyMinuteBox,
                                     CheckBox fortyFiveMinuteBox,
                                     CheckBox oneHourBox,
                                     androidx.appcompat.app.AlertDialog dialog) {
        this.activity = activity;
        this.fiveMinuteBox = fiveMinuteBox;
        this.tenMinuteBox = tenMinuteBox;
        this.fifteenMinuteBox = fifteenMinuteBox;
        this.thirtyMinuteBox = thirtyMinuteBox;
        this.fortyFiveMinuteBox = fortyFiveMinuteBox;
        this.oneHourBox = oneHourBox;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Stores the exact label "30 Minutes"; code reading pref_key_selected_time must match this
        // text.
        PreferenceHelper.putString(activity.preferences.preferences, "pref_key_selected_time", "30 Minutes");
        // All six boxes are set, so whichever preset was checked before is unchecked.
        fiveMinuteBox.setChecked(false);
        tenMinuteBox.setChecked(false);
        fifteenMinuteBox.setChecked(false);
        thirtyMinuteBox.setChecked(true);
        fortyFiveMinuteBox.setChecked(false);
        oneHourBox.setChecked(false);
        // 30 * 60 * 1000 gives 1800000 milliseconds.
        activity.startSleepTimer((30 * 60) * 1000);
        dialog.dismiss();
    }
}
