package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.meditationrelaxation.Activity.SettingsScreen;
import com.example.meditationrelaxation.wakeup.MainActivityalarm;

/**
 * Listener for "Alarm" button in Settings.
 * Opens the Alarm activity (MainActivityalarm) when clicked.
 */
public class OpenAlarmListener implements View.OnClickListener {

    public final SettingsScreen screen;

    public OpenAlarmListener(SettingsScreen screen) {
        this.screen = screen;
    }

    /**
     * Settings is not finished here, unlike in OpenLanguageListener, so pressing back returns to
     * this settings screen.
     */
    @Override
    public void onClick(View view) {
        // Create an intent to start MainActivityalarm
        Intent intent = new Intent(screen, MainActivityalarm.class);
        screen.startActivity(intent);
    }
}
