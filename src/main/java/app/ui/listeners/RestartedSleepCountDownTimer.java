/*
 * Drives the sleep timer display on MainActivity: each tick rewrites sleepTimerText as hours,
 * minutes and seconds, and finishing stops playback and stores "Cancel Timer" under
 * pref_key_selected_time. It shares sleepCountDown, sleepTimerText and preferences with the
 * activity.
 */
package app.ui.listeners;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;

import com.example.meditationrelaxation.Activity.MainActivity;

import java.util.concurrent.TimeUnit;

/**
 * Timer class for sleep countdown.
 * Updates the sleep timer text and, when the countdown is finished,
 * stops playback and resets the stored timer selection.
 */
public class RestartedSleepCountDownTimer extends CountDownTimer {

    public final MainActivity activity;

    /**
     * Creates timer with MainActivity reference.
     */
    public RestartedSleepCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished == 0) {
            activity.sleepCountDown.cancel();
        }

        // Minutes and seconds are taken modulo 60, e.g. 3,725,000 ms gives 1 hour, 62 % 60 = 2
        // minutes and 3725 % 60 = 5 seconds, shown as 01:02:05.
        String text = String.format("%02d:%02d:%02d",
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % TimeUnit.HOURS.toMinutes(1),
                TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % TimeUnit.MINUTES.toSeconds(1));
        activity.sleepTimerText.setText(text);
    }

    @Override
    public void onFinish() {
        activity.sleepCountDown.cancel();
        activity.sleepTimerText.setText("Sleep Time");
        activity.stopPlaybackOnError();
        // commit writes synchronously, so the stored selection is reset before onFinish returns.
        SharedPreferences.Editor editor = activity.preferences.preferences.edit();
        editor.putString("pref_key_selected_time", "Cancel Timer");
        editor.commit();
        Log.e("Test 2", "true");
    }
}
