/*
 * Cancel button handler for a dialog: it closes the dialog first, then tells the callback through
 * onCancel.
 */
package app.mixer.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.mixer.action.ConfirmCallback;

public final class CancelClickListener implements View.OnClickListener {
   public final AlertDialog dialog;
   public final ConfirmCallback callback;
   
   public CancelClickListener(AlertDialog dialog, ConfirmCallback callback) {
      this.dialog = dialog;
      this.callback = callback;
   }
   
   @Override public void onClick(View v) {
      this.dialog.dismiss();
      this.callback.onCancel();
   }
}
