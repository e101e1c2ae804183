package app.mixer.dialog;

import android.content.Context;
import android.view.View;

import b.s.N;

import com.shawnlin.numberpicker.NumberPicker;

public final class CustomTimerConfirmListener implements View.OnClickListener {
  public final Context context;
  public final NumberPicker hourPicker;
  public final NumberPicker minutePicker;
  
  public CustomTimerConfirmListener(Context context, NumberPicker hourPicker, NumberPicker minutePicker) {
    this.context = context;
    this.hourPicker = hourPicker;
    this.minutePicker = minutePicker;
  }
  
  @Override public void onClick(View v) {
    // A 0 h 0 min choice starts nothing; the dialog is just closed below.
    if(N.customTimerHours != 0 || N.customTimerMinutes != 0) {
      // Seconds, for example 1 h 30 min gives 1*3600 + 30*60 = 5400.
      N.playServiceIntent.putExtra("TOTAL_TIMER", N.customTimerHours*60*60+N.customTimerMinutes*60);
      this.context.startService(N.playServiceIntent);
      this.hourPicker.setValue(0);
      this.minutePicker.setValue(0);
      N.customTimerDialog.dismiss();
    }
    if(N.customTimerDialog != null){
      N.customTimerDialog.dismiss();
    }
  }
}
