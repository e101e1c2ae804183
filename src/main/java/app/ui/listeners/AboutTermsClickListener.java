package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Click listener for the about screen's terms of service row; it does nothing.
 */
public class AboutTermsClickListener implements View.OnClickListener {

    /**
     * Clicks do nothing, and the activity argument is discarded.
     */
    public AboutTermsClickListener(AboutActivity activity) {
    }

    @Override
    public void onClick(View v) {
    }
}
