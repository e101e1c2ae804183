/*
 * Click handler on the settings screen that starts the FAQ activity from that screen with an
 * explicit intent carrying no extras or flags.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.example.meditationrelaxation.Activity.FAQActivity;
import com.example.meditationrelaxation.Activity.SettingsScreen;

/** Click listener to open the FAQ screen. */
public class FaqClickListener implements View.OnClickListener {

    public final SettingsScreen screen;

    public FaqClickListener(SettingsScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(screen, FAQActivity.class);
        screen.startActivity(i);
    }
}
