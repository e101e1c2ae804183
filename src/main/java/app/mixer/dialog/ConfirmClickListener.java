/*
 * Confirm button handler for a dialog: it dismisses the dialog and then runs the callback's
 * onConfirm, so the callback runs after the dialog is closed.
 */
package app.mixer.dialog;

import android.app.AlertDialog;
import android.view.View;

import app.mixer.action.ConfirmCallback;

public final class ConfirmClickListener implements View.OnClickListener
{
   public final AlertDialog dialog;
   public final ConfirmCallback callback;
   
   public ConfirmClickListener(AlertDialog dialog, ConfirmCallback callback) {
      this.dialog = dialog;
      this.callback = callback;
   }
   
   @Override public void onClick(View v) {
      this.dialog.dismiss();
      this.callback.onConfirm();
   }
}
