package app.ui.listeners;

import android.os.CountDownTimer;
import android.util.Log;

import app.prefs.PreferenceHelper;

import com.example.meditationrelaxation.Activity.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * Timer that counts down for sleep mode.
 * Updates the sleep timer text on screen and stops
 * playback when time finishes. Shows remaining time
 * in hours:minutes:seconds format.
 */
public class FirstSleepCountDownTimer extends CountDownTimer {

    public final MainActivity activity;

    /**
     * Creates timer with MainActivity reference.
     */
    public FirstSleepCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }


    @Override
    public void onFinish() {
        // The text is reset and playback stopped before the stored selection goes back to "Cancel
        // Timer".
        activity.sleepTimerText.setText("Sleep Time");
        activity.stopPlaybackOnError();
        Log.e("Test 2", "true");
        PreferenceHelper.putString(activity.preferences.preferences, "pref_key_selected_time", "Cancel Timer");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished == 0) {
            // Cancels whatever timer the activity holds in sleepCountDown, which need not be this
            // instance.
            activity.sleepCountDown.cancel();
        }

        // Seconds are truncated, not rounded: 59,999 ms shows 00:00:59.
        String text = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
        activity.sleepTimerText.setText(text);
    }
}
