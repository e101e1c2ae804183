package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Listener for the collapse button on the sliding panel.
 * Collapses the bottom panel when the user taps it.
 */
public class PanelCollapseClickListener implements View.OnClickListener {

    public final MainActivity activity;

    /**
     * Creates listener with MainActivity reference.
     */
    public PanelCollapseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shows the overlay and calls callRestartHideTimer first, the same as the seek and
        // favorite buttons.
        activity.setOverlayVisible(true);
        MainActivity.callRestartHideTimer(activity);
        // Collapses without checking the panel's current state.
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }
}
