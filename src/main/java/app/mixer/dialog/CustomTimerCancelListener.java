package app.mixer.dialog;

import android.view.View;

import b.s.N;

public final class CustomTimerCancelListener implements View.OnClickListener {
   /**
    * Closes the dialog; the hour and minute in N.c_4 and N.d are kept.
    */
   @Override public void onClick(View v) {
      N.h.dismiss();
   }
}
