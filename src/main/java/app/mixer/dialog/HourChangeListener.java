package app.mixer.dialog;

import b.s.N;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Stores each new hour choice in N.customTimerHours for the custom timer.
 */
public final class HourChangeListener implements NumberPicker.OnValueChangeListener {
  @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    N.customTimerHours = newVal;
  }
}
