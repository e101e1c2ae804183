package app.ui.listeners;

import android.view.View;

import app.common.CommonUtils;

import com.example.meditationrelaxation.Activity.MainActivity;

/** Clear the sleep timer selection and show the custom timer dialog. */
public class ClearTimerListener implements View.OnClickListener {

    public final MainActivity activity;
    public final b.a.a.l dialog;

    public ClearTimerListener(MainActivity activity, b.a.a.l dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Overwrites the saved preset label so none remains stored, then opens the custom timer
        // dialog before closing this one.
        CommonUtils.putString(activity.preferences.sharedPreferences, "pref_key_selected_time", "");
        MainActivity.showCustomTimerDialog(activity);
        dialog.dismiss();
    }
}
