package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Listener that shows the sleep timer dialog and restarts the overlay hide timer.
 */
public class SleepTimerClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public SleepTimerClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // show the sleep timer dialog
        MainActivity.callShowSleepTimerDialog(activity);
        // Opening the dialog counts as overlay activity, so the overlay is shown and its hide
        // timer restarted.
        activity.setOverlayVisible(true);
        MainActivity.callRestartHideTimer(activity);
    }
}
