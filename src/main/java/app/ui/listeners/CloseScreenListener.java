package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener to close the current settings screen activity.
 */
public class CloseScreenListener implements View.OnClickListener {

    public final SettingsScreen screen;

    public CloseScreenListener(SettingsScreen screen) {
        this.screen = screen;
    }

    /**
     * No state is saved here; finishing returns to whatever activity opened settings.
     */
    @Override
    public void onClick(View view) {
        // Finish the current settings screen
        screen.finish();
    }
}
