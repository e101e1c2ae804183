package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.services.Services;

/**
 * Listener for the back button in the playback overlay.
 * Seeks back 5 seconds in the currently playing audio track.
 */
public class SeekBackClickListener implements View.OnClickListener {

    public final MainActivity activity;

    /**
     * Creates listener with MainActivity reference.
     */
    public SeekBackClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setOverlayVisible(true);
        MainActivity.callRestartHideTimer(activity);
        // Reads the shared static player once, so the null check and the call use the same
        // instance.
        com.google.android.exoplayer2.SimpleExoPlayer player = Services.player;
        if (player != null) {
            // Passes the current position minus 5000; nothing here bounds it at zero.
            player.seekTo(player.getCurrentPosition() - 5000);
        }
    }
}
