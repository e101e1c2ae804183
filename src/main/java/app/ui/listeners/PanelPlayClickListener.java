/*
 * Play button on the panel: it shows the overlay and restarts its hide timer before toggling
 * playback, so each tap also postpones hiding the overlay.
 */
package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

/** Restarts the overlay hide timer and toggles playback on click. */
public class PanelPlayClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PanelPlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setOverlayVisible(true);
        MainActivity.callRestartHideTimer(activity);

        activity.togglePlayback();
    }
}
