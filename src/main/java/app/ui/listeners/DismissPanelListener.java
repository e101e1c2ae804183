/*
 * Close handler for the player panel that hides the sliding panel and its drag view, tries to hide
 * the keyboard, then stops playback through the activity.
 */
package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Listener to handle dismissing the sliding panel.
 */
public class DismissPanelListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissPanelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        activity.dragView.setVisibility(View.GONE);
        // Any exception from hiding the keyboard is swallowed, so stopping playback below still
        // runs.
        try {
            MainActivity.hideKeyboard(activity);
        } catch (Exception e) {
            // ignore
        }
        activity.stopPlaybackOnError();
    }
}
