package app.ui.listeners;

import android.os.CountDownTimer;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * A countdown timer used to hide the playback overlay UI
 * once it finishes.
 */
public class OverlayHideCountDownTimer extends CountDownTimer {

    public final MainActivity activity;

    /**
     * Creates timer with MainActivity reference.
     */
    public OverlayHideCountDownTimer(MainActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {

    }

    @Override
    public void onFinish() {
        // Runs only when the countdown completes without being cancelled.
        activity.setOverlayVisible(false);
    }
}
