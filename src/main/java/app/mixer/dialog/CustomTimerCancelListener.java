package app.mixer.dialog;

import android.view.View;

import b.s.N;

public final class CustomTimerCancelListener implements View.OnClickListener {
   /**
    * Closes the dialog; the hour and minute in N.customTimerHours and N.customTimerMinutes are kept.
    */
   @Override public void onClick(View v) {
      N.customTimerDialog.dismiss();
   }
}
