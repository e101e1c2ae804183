package app.mixer.dialog;

import b.s.N;

import com.shawnlin.numberpicker.NumberPicker;

/**
 * Stores each new minute choice in N.customTimerMinutes for the custom timer.
 */
public final class MinuteChangeListener implements NumberPicker.OnValueChangeListener {
  @Override public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    N.customTimerMinutes = newVal;
  }
}
