package app.ui.listeners;

import android.util.Log;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Both overrides only write a debug log under the "Ads" tag; nothing else reacts to the outcome.
 */
public class SettingsAdListener extends com.google.android.gms.ads.AdListener {

    // Constructor accepting the SettingsScreen context
    public SettingsAdListener(SettingsScreen screen) {
    }

    @Override
    public void onAdLoaded() {
        // Ad loaded successfully
        Log.d("Ads", "onAdLoaded");
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // Ad failed to load
        Log.d("Ads", "onAdFailedToLoad");
    }
}
