package app.mixer.dialog;

import android.view.View;

import app.util.AppGlobals;

public final class CustomTimerCancelListener implements View.OnClickListener {
   /**
    * Closes the dialog; the hour and minute in AppGlobals.customTimerHours and AppGlobals.customTimerMinutes are kept.
    */
   @Override public void onClick(View v) {
      AppGlobals.customTimerDialog.dismiss();
   }
}
