package app.ui.listeners;

import com.example.meditationrelaxation.Activity.FAQActivity;

/**
 * Runnable that calls loadBannerAd on FAQActivity.
 */
public class FaqBannerAdTask implements Runnable {

    public final FAQActivity activity;

    /**
     * Holds only the activity; all the work happens in loadBannerAd.
     */
    public FaqBannerAdTask(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FAQActivity.loadBannerAd(activity);
    }
}
