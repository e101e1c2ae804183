package app.ui.listeners;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Runnable to reload the banner ad on the settings screen.
 */
public class SettingsBannerAdTask implements Runnable {

    public final SettingsScreen screen;

    // Constructor
    public SettingsBannerAdTask(SettingsScreen screen) {
        this.screen = screen;
    }

    /**
     * Holds the screen until run, then loads the screen's banner.
     */
    @Override
    public void run() {
        // Reload the banner ad in the settings screen
        screen.loadBannerAd();
    }
}
