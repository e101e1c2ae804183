/*
 * Button handler that only dismisses the dialog it was given.
 */
package app.mixer.dialog;

import android.app.AlertDialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
   public final AlertDialog dialog;
   
   public DismissClickListener(AlertDialog dialog) {
      this.dialog = dialog;
   }
   
   @Override public void onClick(View v) {
      this.dialog.dismiss();
   }
}
