package app.ui.listeners;

import com.example.meditationrelaxation.Activity.LanguageActivity;

/**
 * Runnable that calls triggerBannerAd on LanguageActivity.
 */
public class LanguageActivityRunner implements Runnable {

    public final LanguageActivity activity;

    /**
     * Holds only the activity; all the work happens in LanguageActivity.triggerBannerAd.
     */
    public LanguageActivityRunner(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LanguageActivity.triggerBannerAd(activity);
    }
}
