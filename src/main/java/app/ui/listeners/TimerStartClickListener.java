package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * Listener for the 'Start' button in sleep timer.
 * Converts hours and minutes to milliseconds, starts the timer
 * and closes the timer dialog.
 */
public class TimerStartClickListener implements View.OnClickListener {

    public final MainActivity activity;

    /**
     * Creates listener with MainActivity reference.
     */
    public TimerStartClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A timer starts only when hours or minutes is nonzero; with both zero the click just
        // closes the dialog below.
        if (MainActivity.getHourValue(activity) != 0 || MainActivity.getMinuteValue(activity) != 0) {

            long hourSeconds = TimeUnit.HOURS.toSeconds(MainActivity.getHourValue(activity));
            // Worked number: 1 h 30 min gives (1800 + 3600) s × 1000 = 5,400,000 ms.
            long totalTimeInMillis = TimeUnit.SECONDS.toMillis(TimeUnit.MINUTES.toSeconds(MainActivity.getMinuteValue(activity)) + hourSeconds);

            activity.startSleepTimer((int) totalTimeInMillis);

            MainActivity.getTimerDialog(activity).dismiss();
        }
        if (MainActivity.getTimerDialog(activity) != null)
            MainActivity.getTimerDialog(activity).dismiss();
    }
}
