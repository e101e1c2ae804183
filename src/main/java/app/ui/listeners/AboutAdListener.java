package app.ui.listeners;

import com.example.meditationrelaxation.Activity.AboutActivity;

import app.storage.Logger;

/**
 * Ad listener for about screen ads.
 * Logs ad load status using simple logger.
 */
public class AboutAdListener extends com.google.android.gms.ads.AdListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public AboutAdListener(AboutActivity activity) {
    }

    @Override
    public void onAdLoaded() {
        // Logs through Logger instead of Log.d, unlike the other screens' ad listeners.
        Logger.log("Ads", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Logger.log("Ads", "onAdFailedToLoad");
    }
}
