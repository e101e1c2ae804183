package app.mixer.sound;

import android.content.Intent;
import android.widget.SeekBar;

import app.mixer.model.Theme;

import com.example.meditationrelaxation.mixer.core.PlayService;

/**
 * Same behavior as SoundVolumeListener, for NowPlayingAdapter rows; only the adapter whose
 * activity starts PlayService differs.
 */
public class NowPlayingVolumeListener implements SeekBar.OnSeekBarChangeListener {
    // Sound model associated with this listener
    public final Theme sound;

    // Link to parent adapter
    public final NowPlayingAdapter adapter;

    /**
     * Constructor for Sound Volume Listener
     * @param adapter Reference to the sound adapter
     * @param sound Reference to sound model
     */
    public NowPlayingVolumeListener(NowPlayingAdapter adapter, Theme sound) {
        // Save sound model and adapter references
        this.adapter = adapter;
        this.sound = sound;
    }

    /**
     * Dragging is ignored; volume is saved and sent only on release, so setProgress during binding
     * never reaches PlayService.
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
        intent.putExtra("CHANGE_VOLUME", true);
        intent.putExtra("MELODY", sound);
        adapter.activity.startService(intent);
    }
}
