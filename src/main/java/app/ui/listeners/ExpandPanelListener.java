package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class ExpandPanelListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExpandPanelListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Clicking while the panel is already expanded leaves it expanded.
     */
    @Override
    public void onClick(View view) {
        // Set the sliding panel to the EXPANDED state, making it fully visible
        activity.slidingLayout.setPanelState(SlidingUpPanelLayout.PanelState.EXPANDED);
    }
}
