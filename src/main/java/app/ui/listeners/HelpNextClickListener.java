/*
 * Next button of the three-page help pager: on pages 0 and 1 it moves forward one page, and on
 * page 2 it ends onboarding by storing is_first_time as false and opening MainActivity in a fresh
 * task.
 */
package app.ui.listeners;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Activity.helpActivity;

/**
 * Advances the help pages and finishes onboarding on the last page.
 */
public class HelpNextClickListener implements View.OnClickListener {

    public final helpActivity activity;

    public HelpNextClickListener(helpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.introPager.getCurrentItem() == 0) {
            activity.introPager.setCurrentItem(1);
        } else if (activity.introPager.getCurrentItem() == 1) {
            activity.introPager.setCurrentItem(2);
        } else if (activity.introPager.getCurrentItem() == 2) {
            // pagerEnabled is cleared first, so a second tap before the activity finishes neither
            // writes preferences again nor starts MainActivity twice.
            if (activity.pagerEnabled) {
                activity.pagerEnabled = false;
                SharedPreferences.Editor editor = activity.preferenceHelper.preferences.edit();
                editor.putBoolean("is_first_time", false);
                // commit writes synchronously, so the flag is stored before the splash handler can
                // read it again.
                editor.commit();
                Intent i = new Intent(activity, MainActivity.class);
                // NEW_TASK with CLEAR_TASK clears the existing task, so Back from MainActivity
                // does not return to the help pages.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(i);
                activity.finish();
            }
        }
    }

}
