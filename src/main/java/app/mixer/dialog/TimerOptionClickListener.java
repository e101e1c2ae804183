/*
 * Handles taps on the timer popup and chooses what to do from the tapped view's id. Each preset
 * and the cancel option save a label under pref_key_selected_time_mixture, close the popup, and
 * start the play service through the shared AppGlobals.playServiceIntent. That intent carries
 * either TOTAL_TIMER in seconds or CANCEL_TIMER. The custom option instead opens a reusable
 * dialog, whose pickers and confirm button finish the job. After the switch, every tap is passed
 * on to the listener's onItemSelected.
 */
package app.mixer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import app.util.AppGlobals;

import com.andrelex.R;
import com.shawnlin.numberpicker.NumberPicker;

import app.mixer.listeners.TimerMenuListener;
import app.prefs.PreferenceHelper;

public final class TimerOptionClickListener implements View.OnClickListener {
  /**
   * The popup holding the options; every matched case dismisses it.
   */
  public final PopupWindow window;
  /**
   * Starts the play service for the presets and for cancel.
   */
  public final Context context;
  /**
   * Used only to build the custom timer dialog, which also hands it to the confirm listener to
   * start the service.
   */
  public final Context dialogContext;
  /**
   * Must be a TimerMenuListener at runtime, because onClick casts it before calling
   * onItemSelected.
   */
  public final TimerSelectionHost listener;
  
  public TimerOptionClickListener(PopupWindow window, Context context, Context dialogContext, TimerSelectionHost listener) {
    this.window = window;
    this.context = context;
    this.dialogContext = dialogContext;
    this.listener = listener;
  }
  
  @Override public void onClick(View v) {
    switch(v.getId()) {
      case R.id.canceltimer:
        this.window.dismiss();
        // The stored label records the last choice; every matched case writes the same key.
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "Cancel Timer");
        AppGlobals.playServiceIntent.putExtra("CANCEL_TIMER", true);
        this.context.startService(AppGlobals.playServiceIntent);
        break;
      case R.id.customTimer:
        // No service call happens here. CustomTimerConfirmListener starts the service later, and
        // only for a nonzero time.
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "Custom Timer");
        this.window.dismiss();
        Context context = this.dialogContext;
        // the custom timer dialog is created once and reused
        if(AppGlobals.customTimerDialog == null) {
          // The cached dialog keeps the context from its first creation; later clicks reuse it
          // even if they bring another dialogContext.
          AppGlobals.customTimerDialog = new Dialog(context);
          AppGlobals.customTimerDialog.setContentView(R.layout.customtimer_dialog);
          // Outside taps are ignored, so the dialog's buttons are the way to close it.
          AppGlobals.customTimerDialog.setCanceledOnTouchOutside(false);
          NumberPicker hourPicker = (NumberPicker) AppGlobals.customTimerDialog.findViewById(R.id.numberPickerhour);
          Button confirmButton = (Button) AppGlobals.customTimerDialog.findViewById(R.id.tcustom);
          Button cancelButton = (Button) AppGlobals.customTimerDialog.findViewById(R.id.tcancel);
          // The pickers write into AppGlobals.customTimerHours and AppGlobals.customTimerMinutes, which CustomTimerConfirmListener reads.
          hourPicker.setOnValueChangedListener(new HourChangeListener());
          NumberPicker minutePicker = (NumberPicker) AppGlobals.customTimerDialog.findViewById(R.id.numberPickerminute);
          minutePicker.setOnValueChangedListener(new MinuteChangeListener());
          confirmButton.setOnClickListener(new CustomTimerConfirmListener(context, hourPicker, minutePicker));
          cancelButton.setOnClickListener(new CustomTimerCancelListener());
          // These ranges cap a custom timer at 23 hours 59 minutes, that is 23*3600 + 59*60 =
          // 86340 seconds.
          hourPicker.setMinValue(0);
          hourPicker.setMaxValue(23);
          minutePicker.setMinValue(0);
          minutePicker.setMaxValue(59);
        }
        ((NumberPicker) AppGlobals.customTimerDialog.findViewById(R.id.numberPickerhour)).setValue(AppGlobals.customTimerHours);
        ((NumberPicker) AppGlobals.customTimerDialog.findViewById(R.id.numberPickerminute)).setValue(AppGlobals.customTimerMinutes);
        // The pickers were just set from the stored globals, so a reopened dialog shows the last
        // chosen time. show is skipped while the dialog is already visible.
        if(AppGlobals.customTimerDialog != null && !AppGlobals.customTimerDialog.isShowing()) {
          AppGlobals.customTimerDialog.show();
        }
        break;
      case R.id.fifteen_checkbox:
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "15 Minutes");
        this.window.dismiss();
        // Each preset is its minutes times 60, for example 15 minutes gives 900 seconds.
        AppGlobals.playServiceIntent.putExtra("TOTAL_TIMER", 900);
        this.context.startService(AppGlobals.playServiceIntent);
        break;
      case R.id.five_checkbox:
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "05 Minutes");
        this.window.dismiss();
        AppGlobals.playServiceIntent.putExtra("TOTAL_TIMER", 300);
        this.context.startService(AppGlobals.playServiceIntent);
        break;
      case R.id.fourtyfive_checkbox:
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "45 Minutes");
        this.window.dismiss();
        AppGlobals.playServiceIntent.putExtra("TOTAL_TIMER", 2700);
        this.context.startService(AppGlobals.playServiceIntent);
        break;
      case R.id.onehour_checkbox:
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "1 Hours");
        this.window.dismiss();
        AppGlobals.playServiceIntent.putExtra("TOTAL_TIMER", 3600);
        this.context.startService(AppGlobals.playServiceIntent);
        break;
      case R.id.ten_checkbox:
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "10 Minutes");
        this.window.dismiss();
        AppGlobals.playServiceIntent.putExtra("TOTAL_TIMER", 600);
        this.context.startService(AppGlobals.playServiceIntent);
        break;
      case R.id.thirty_checkbox:
        PreferenceHelper.putString(AppGlobals.prefsStore.preferences, "pref_key_selected_time_mixture", "30 Minutes");
        this.window.dismiss();
        AppGlobals.playServiceIntent.putExtra("TOTAL_TIMER", 1800);
        this.context.startService(AppGlobals.playServiceIntent);
        break;
      // Ids that no case matches do nothing here but still reach onItemSelected below.
      default:
        break;
    }
    ((TimerMenuListener)this.listener).onItemSelected(v.getId());
  }
}
