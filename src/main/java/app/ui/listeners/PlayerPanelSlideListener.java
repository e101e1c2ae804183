/*
 * Drives the mini player's visibility from the sliding panel. While the panel is dragged, the mini
 * player is hidden past an offset of 0.2 and shown below it. On a state change, it is shown when
 * the panel is collapsed and hidden when expanded, and an anchored panel is sent back to
 * collapsed. Every state change also shows the overlay and restarts its hide timer.
 */
package app.ui.listeners;

import android.view.View;
import android.widget.RelativeLayout;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Slide listener for the sliding-up panel. */
public class PlayerPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {
    public final MainActivity activity;

    public PlayerPanelSlideListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
        // Hide the mini player once the panel is dragged past 20%
        if (slideOffset > 0.2) {
            // An offset of exactly 0.2 matches neither branch, so visibility stays as it was at
            // that point.
            activity.miniPlayer.setVisibility(View.GONE);
        } else if (slideOffset < 0.2) {
            activity.miniPlayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
        // Runs before the state checks, so the overlay is shown even for the HIDDEN state.
        activity.setOverlayVisible(true);
        MainActivity.callRestartHideTimer(activity);

        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            activity.miniPlayer.setVisibility(View.VISIBLE);
        } else if (newState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            // Nothing changes while hidden
        } else if (newState == SlidingUpPanelLayout.PanelState.EXPANDED) {
            activity.miniPlayer.setVisibility(View.GONE);
        } else if (newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
            // The panel is not left anchored; it goes straight on to COLLAPSED.
            activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }
}
