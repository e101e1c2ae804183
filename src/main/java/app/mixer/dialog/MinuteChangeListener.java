package app.mixer.dialog;

import app.util.AppGlobals;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Stores each new minute choice in AppGlobals.customTimerMinutes for the custom timer.
 */
public final class MinuteChangeListener implements NumberPicker.OnValueChangeListener {
  @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    AppGlobals.customTimerMinutes = newVal;
  }
}
