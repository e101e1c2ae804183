package app.ui.listeners;

import android.view.View;

import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Listener that just closes the timer dialog.
 * Used for cancel/close button click behavior.
 */
public class DialogDismissClickListener implements View.OnClickListener {

    /**
     * Activity that owns the timer dialog this listener closes.
     */
    public final MainActivity activity;

    /**
     * Creates listener with MainActivity reference.
     */
    public DialogDismissClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Requires the timer dialog to be non-null when clicked.
        MainActivity.getTimerDialog(activity).dismiss();
    }
}
