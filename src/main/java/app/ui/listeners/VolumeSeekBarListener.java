package app.ui.listeners;

import android.media.AudioManager;
import android.widget.SeekBar;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener for the volume seek bar in the settings screen.
 * Adjusts the device's music volume according to user input.
 */
public class VolumeSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final SettingsScreen screen;

    // Constructor
    public VolumeSeekBarListener(SettingsScreen screen) {
        this.screen = screen;
    }

    /**
     * This also runs for progress set from code, since fromUser is ignored. Progress is used
     * directly as the volume index, so the bar's range must match the stream's range. Flag 0 shows
     * no system volume UI.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Set the system music stream volume to the selected progress
        screen.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // No action needed when the user starts dragging
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // No action needed when the user stops dragging
    }
}
