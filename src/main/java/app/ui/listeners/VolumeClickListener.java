package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener for handling clicks on the settings/volume control button.
 * Triggers opening the volume adjustment dialog.
 */
public class VolumeClickListener implements View.OnClickListener {

    public final SettingsScreen screen;

    // Constructor accepting SettingsScreen context
    public VolumeClickListener(SettingsScreen screen) {
        this.screen = screen;
    }

    /**
     * The screen is also the dialog's context.
     */
    @Override
    public void onClick(View view) {
        // Open the volume control dialog
        screen.showVolumeDialog(screen);
    }
}
