package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.meditationrelaxation.Activity.LanguageActivity;
import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener to open the Language selection screen.
 */
public class OpenLanguageListener implements View.OnClickListener {

    public final SettingsScreen screen;

    public OpenLanguageListener(SettingsScreen screen) {
        this.screen = screen;
    }

    /**
     * Settings is finished right after the start, so back will not return to this instance. The
     * language listeners call returnToSettings to come back.
     */
    @Override
    public void onClick(View view) {
        // Create an intent to open LanguageActivity
        Intent intent = new Intent(screen, LanguageActivity.class);

        // Start the LanguageActivity
        screen.startActivity(intent);

        // Finish the current activity
        screen.finish();
    }
}
