package app.ui.listeners;

import android.util.Log;

import com.example.meditationrelaxation.Activity.FAQActivity;

/**
 * Ad listener for FAQ screen ads.
 * Logs to console when ads load or fail.
 */
public class FaqAdListener extends com.google.android.gms.ads.AdListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public FaqAdListener(FAQActivity activity) {
    }

    @Override
    public void onAdLoaded() {
        Log.d("Ads", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // errorCode is not included in the log message.
        Log.d("Ads", "onAdFailedToLoad");
    }

}
