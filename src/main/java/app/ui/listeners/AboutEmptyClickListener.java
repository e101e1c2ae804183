package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Click listener for the about screen that does nothing.
 */
public class AboutEmptyClickListener implements View.OnClickListener {

    /**
     * Clicks do nothing, and the activity argument is not kept.
     */
    public AboutEmptyClickListener(AboutActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
