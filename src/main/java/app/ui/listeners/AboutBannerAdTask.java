package app.ui.listeners;

import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Runnable that calls loadBannerAd on AboutActivity.
 */
public class AboutBannerAdTask implements Runnable {

    public final AboutActivity activity;

    /**
     * Holds only the activity; all the work happens in loadBannerAd.
     */
    public AboutBannerAdTask(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutActivity.loadBannerAd(activity);
    }
}
