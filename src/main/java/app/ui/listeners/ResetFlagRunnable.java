/*
 * Clears MainActivity's exitPressed flag when run and does nothing else; any delay comes from
 * whoever schedules it.
 */
package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Runnable to reset exit press flag.
 */
public class ResetFlagRunnable implements Runnable {

    public final MainActivity activity;

    public ResetFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.exitPressed = false;
    }
}
