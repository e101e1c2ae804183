package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Click listener for the about screen's version text; it does nothing.
 */
public class AboutVersionClickListener implements View.OnClickListener {

    /**
     * Clicks do nothing, and the activity argument is not kept.
     */
    public AboutVersionClickListener(AboutActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
