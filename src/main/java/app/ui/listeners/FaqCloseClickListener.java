package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.FAQActivity;

/**
 * Listener for the FAQ screen back/close button.
 * Finishes the FAQActivity and returns to the previous screen
 * when the user presses the close button.
 */
public class FaqCloseClickListener implements View.OnClickListener {

    public final FAQActivity activity;

    /**
     * Creates listener with FAQActivity reference.
     */
    public FaqCloseClickListener(FAQActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Closes only this activity; the back stack decides which screen appears next.
        activity.finish();
    }
}
