package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.meditationrelaxation.Activity.AboutActivity;
import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener class to handle the click event for "About" section in Settings.
 * It opens the AboutActivity when the user clicks on the about option.
 */
public class OpenAboutListener implements View.OnClickListener {

    public final SettingsScreen screen;

    // Constructor to pass the SettingsScreen instance
    public OpenAboutListener(SettingsScreen screen) {
        this.screen = screen;
    }

    /**
     * Settings stays open underneath, so back returns here. OpenLanguageListener, by contrast,
     * finishes settings.
     */
    @Override
    public void onClick(View view) {
        // Create an intent to start AboutActivity
        Intent intent = new Intent(screen, AboutActivity.class);
        // Start the AboutActivity
        screen.startActivity(intent);
    }
}
