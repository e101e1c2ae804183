package app.mixer.dialog;

import app.util.AppGlobals;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Stores each new hour choice in AppGlobals.customTimerHours for the custom timer.
 */
public final class HourChangeListener implements NumberPicker.OnValueChangeListener {
  @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    AppGlobals.customTimerHours = newVal;
  }
}
