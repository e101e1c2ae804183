/*
 * Click handler that only calls the activity's togglePlayback; unlike the panel play handler, it
 * leaves the overlay and its hide timer untouched.
 */
package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

/** Toggles playback on click. */
public class PlayClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public PlayClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.togglePlayback();
    }
}
