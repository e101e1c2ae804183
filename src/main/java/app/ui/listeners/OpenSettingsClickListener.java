package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.meditationrelaxation.Activity.LanguageActivity;
import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener on the language selection screen that opens the settings
 * screen and finishes the language screen.
 */
public class OpenSettingsClickListener implements View.OnClickListener {

    public final LanguageActivity activity;

    /**
     * Creates listener with LanguageActivity reference.
     */
    public OpenSettingsClickListener(LanguageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Starts SettingsScreen before finishing, so the language screen does not remain behind it
        // on the back stack.
        activity.startActivity(new Intent(activity, SettingsScreen.class));
        activity.finish();
    }
}
