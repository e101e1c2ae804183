package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.AboutActivity;

/**
 * Listener for the about screen back/close button.
 * Finishes the AboutActivity and returns to the previous screen
 * when the user presses the close button.
 */
public class AboutCloseClickListener implements View.OnClickListener {

    public final AboutActivity activity;

    /**
     * Creates listener with AboutActivity reference.
     */
    public AboutCloseClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // finish() closes only this activity; the back stack decides which screen appears next.
        activity.finish();
    }
}
