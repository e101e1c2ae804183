package app.ui.listeners;

import android.util.Log;

import com.example.meditationrelaxation.Activity.LanguageActivity;

/**
 * Ad listener for language settings screen ads.
 * Logs ad load status using Android Log.
 */
public class LanguageAdListener extends com.google.android.gms.ads.AdListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public LanguageAdListener(LanguageActivity activity) {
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
