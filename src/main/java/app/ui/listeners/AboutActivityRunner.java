package app.ui.listeners;

import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Runnable that calls triggerBannerAd on AboutActivity.
 */
public class AboutActivityRunner implements Runnable {

    public final AboutActivity activity;

    /**
     * Holds only the activity; all the work happens in triggerBannerAd.
     */
    public AboutActivityRunner(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        AboutActivity.triggerBannerAd(activity);
    }
}
