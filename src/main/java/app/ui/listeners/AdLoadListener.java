package app.ui.listeners;

import android.util.Log;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Both overrides only write a debug log under the "Ads" tag; nothing else reacts to the outcome.
 */
public class AdLoadListener extends c.j.b.b.a.b_2 {

    // Constructor accepting the SettingsScreen context
    public AdLoadListener(SettingsScreen screen) {
    }

    @Override
    public void d() {
        // Ad loaded successfully
        Log.d("Ads", "onAdLoaded");
    }

    @Override
    public void a(int errorCode) {
        // Ad failed to load
        Log.d("Ads", "onAdFailedToLoad");
    }
}
