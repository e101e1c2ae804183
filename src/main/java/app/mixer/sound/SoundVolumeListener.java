package app.mixer.sound;

import android.content.Intent;
import android.widget.SeekBar;

import app.mixer.model.Theme;

import com.example.meditationrelaxation.mixer.core.PlayService;

/**
 * Listener to handle changes in SeekBar
 */
public class SoundVolumeListener implements SeekBar.OnSeekBarChangeListener {
    // Sound model associated with this listener
    public final Theme sound;

    // Link to parent adapter
    public final SoundAdapter adapter;

    /**
     * Constructor for Sound Volume Listener
     * @param adapter Reference to the sound adapter
     * @param sound Reference to sound model
     */
    public SoundVolumeListener(SoundAdapter adapter, Theme sound) {
        // Save sound model and adapter references
        this.adapter = adapter;
        this.sound = sound;
    }

    /**
     * Dragging is ignored; volume is stored and sent only on release, so setProgress during
     * binding never reaches PlayService.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    /**
     * Called when the focus is stopped moving around the seek bar
     * @param seekBar Seek bar widget that matches this Tracking Listener
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // First, save volume
        sound.volume = seekBar.getProgress();

        // Then, send the new volume to PlayService
        Intent intent = new Intent(adapter.activity, PlayService.class);
        // CHANGE_VOLUME marks this start as a volume update for the same MELODY; sound.volume must
        // already hold the new level before the intent is built.
        intent.putExtra("CHANGE_VOLUME", true);
        intent.putExtra("MELODY", sound);
        adapter.activity.startService(intent);
    }
}
