/*
 * Click handler for the delete button; it asks for confirmation before anything is removed.
 */
package app.alarm.edit;

import android.view.View;

import com.andrelex.R;

public class DeleteClickListener implements View.OnClickListener {
	public final AlarmEditFragment fragment;

	public DeleteClickListener(AlarmEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick (View v) {
		// Stored on the fragment because DeleteConfirmListener reads fragment.alarm, not the
		// arguments, when Yes is pressed.
		fragment.alarm = fragment.getAlarm();

		androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(fragment.getContext(), R.style.DeleteAlarmDialogTheme);
		alert.setTitle(R.string.delete_dialog_title);
		alert.setMessage(R.string.delete_dialog_content);
		DeleteConfirmListener confirmListener = new DeleteConfirmListener(fragment);
		alert.setPositiveButton(R.string.yes, confirmListener);
		// A null listener means No just closes the dialog.
		alert.setNegativeButton(R.string.no, null);
		alert.create().show();
	}
}
