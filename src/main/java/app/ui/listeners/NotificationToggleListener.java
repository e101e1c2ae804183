package app.ui.listeners;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.example.meditationrelaxation.Activity.SettingsScreen;

/**
 * Listener for the notification toggle switch in the settings screen.
 * Enables or disables reminders based on the user's selection.
 */
public class NotificationToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingsScreen screen;

    public NotificationToggleListener(SettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // CompoundButton notifies only on a real change, so setting reminderSwitch to the state it
        // already has fires no further callback.
        if (isChecked) {
            // User enabled notifications
            screen.reminderSwitch.setChecked(true);

            // Save preference to SharedPreferences
            SharedPreferences.Editor editor = screen.preferenceHelper.preferences.edit();
            editor.putBoolean("pref_key_notification_allow", true);
            // commit() writes synchronously, so the flag is stored before scheduleReminder runs.
            editor.commit();

            // Schedule the reminder
            SettingsScreen.scheduleReminder(screen, true, true);
        } else {
            // User disabled notifications
            screen.reminderSwitch.setChecked(false);

            // Save preference to SharedPreferences
            SharedPreferences.Editor editor = screen.preferenceHelper.preferences.edit();
            editor.putBoolean("pref_key_notification_allow", false);
            editor.commit();
        }
    }
}
