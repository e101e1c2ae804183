package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Listener for NumberPicker value changes.
 * Passes the new value to MainActivity as the minute value.
 */
public class MinutePickerListener implements NumberPicker.OnValueChangeListener {

    /**
     * MainActivity whose minute value this picker sets; fixed at construction.
     */
    public final MainActivity activity;

    /**
     * Creates listener with MainActivity reference.
     */
    public MinutePickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Every change overwrites the stored minute with newVal; oldVal and picker are not used.
        MainActivity.setMinuteValue(activity, newVal);
    }
}
