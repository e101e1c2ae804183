package app.alarm.edit;

import android.view.View;

import androidx.appcompat.app.AlertController;

import com.andrelex.R;

public class DeleteClickListener implements View.OnClickListener {
	public final AlarmEditFragment fragment;

	public DeleteClickListener(AlarmEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick (View v) {
		// Reloads the alarm from the arguments, because the confirm listener deletes
		// fragment.alarm.
		fragment.alarm = fragment.getAlarm();

		b.a.a.l.a_2 alert = new b.a.a.l.a_2(fragment.t(), R.style.DeleteAlarmDialogTheme);
		AlertController.a_2 params = alert.a;
		params.f = params.a.getText(R.string.delete_dialog_title);
		params.h = params.a.getText(R.string.delete_dialog_content);
		DeleteConfirmListener confirmListener = new DeleteConfirmListener(fragment);
		params.i = params.a.getText(R.string.yes);
		params.k = confirmListener;
		params.l = params.a.getText(R.string.no);
		// A null handler on the negative button only dismisses the dialog.
		params.n = null;
		alert.a().show();
	}
}
