/*
 * Number picker listener that ignores the old value and passes only the new one to MainActivity's
 * static setHourValue, together with the owning activity.
 */
package app.ui.listeners;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.shawnlin.numberpicker.NumberPicker;

/**
 * Forwards the number picker's new value to the activity.
 */
public class HourPickerListener implements NumberPicker.OnValueChangeListener {

    public final MainActivity activity;

    public HourPickerListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        MainActivity.setHourValue(activity, newVal);
    }
}
