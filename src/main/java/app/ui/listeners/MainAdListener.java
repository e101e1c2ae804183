package app.ui.listeners;

import android.util.Log;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Ad listener for main screen ads.
 * Just logs when ad loads or fails in Logcat.
 */
public class MainAdListener extends com.google.android.gms.ads.AdListener {

    /**
     * The activity argument is accepted but not stored.
     */
    public MainAdListener(MainActivity activity) {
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
