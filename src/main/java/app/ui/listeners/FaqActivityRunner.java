package app.ui.listeners;

import com.example.meditationrelaxation.Activity.FAQActivity;

/**
 * Runnable that calls triggerBannerAd on FAQActivity.
 */
public class FaqActivityRunner implements Runnable {

    public final FAQActivity activity;

    /**
     * Holds only the activity; all the work happens in triggerBannerAd.
     */
    public FaqActivityRunner(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        FAQActivity.triggerBannerAd(activity);
    }
}
