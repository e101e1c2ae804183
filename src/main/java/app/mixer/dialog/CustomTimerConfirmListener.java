/*
 * Confirm button of the custom timer dialog. If the hour or minute stored in AppGlobals is
 * nonzero, it sends their total in seconds to the play service as TOTAL_TIMER and resets both
 * pickers to zero. The dialog is dismissed in both branches.
 */
package app.mixer.dialog;

import android.content.Context;
import android.view.View;

import app.util.AppGlobals;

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
    if(AppGlobals.customTimerHours != 0 || AppGlobals.customTimerMinutes != 0) {
      // Hours and minutes become seconds, for example 1 hour 30 minutes gives 3600 + 1800 = 5400.
      AppGlobals.playServiceIntent.putExtra("TOTAL_TIMER", AppGlobals.customTimerHours*60*60+AppGlobals.customTimerMinutes*60);
      this.context.startService(AppGlobals.playServiceIntent);
      this.hourPicker.setValue(0);
      this.minutePicker.setValue(0);
      AppGlobals.customTimerDialog.dismiss();
    }
    if(AppGlobals.customTimerDialog != null){
      AppGlobals.customTimerDialog.dismiss();
    }
  }
}
