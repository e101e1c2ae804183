package app.ui.listeners;

import com.example.meditationrelaxation.Activity.LanguageActivity;

/**
 * Runnable that calls loadBannerAd on LanguageActivity.
 */
public class LanguageBannerAdTask implements Runnable {

    public final LanguageActivity activity;

    /**
     * Holds only the activity; all the work happens in LanguageActivity.loadBannerAd.
     */
    public LanguageBannerAdTask(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LanguageActivity.loadBannerAd(activity);
    }
}
