/*
 * Defers banner ad loading for MainActivity: running it passes the stored activity to the static
 * callLoadBannerAd, and nothing else.
 */
package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Runnable that calls callLoadBannerAd on MainActivity.
 */
public class MainBannerAdTask implements Runnable {

    public final MainActivity activity;

    public MainBannerAdTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MainActivity.callLoadBannerAd(activity);
    }
}
