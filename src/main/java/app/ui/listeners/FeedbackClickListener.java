package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener for the send feedback button in settings screen.
 * Calls sendEmail with the feedback subject when clicked.
 */
public class FeedbackClickListener implements View.OnClickListener {

    public final SettingsScreen screen;

    /**
     * Creates listener with SettingsScreen reference.
     */
    public FeedbackClickListener(SettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        // Each click calls sendEmail with the same fixed subject; nothing from the screen's state
        // is added.
        screen.sendEmail("", "Meditation Feedback");
    }
}
