/*
 * Runs when deletion is confirmed: it cancels the scheduled alarm first, then deletes the alarm
 * from AlarmDatabase.
 */
package app.alarm.edit;

import android.content.DialogInterface;
import android.widget.Toast;

import com.andrelex.R;
import com.example.meditationrelaxation.wakeup.AlarmReceiver;
import com.example.meditationrelaxation.wakeup.LoadAlarmsService;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
	public final AlarmEditFragment fragment;

	public DeleteConfirmListener(AlarmEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlarmReceiver.cancelAlarm(fragment.getContext(), fragment.alarm);
		// Success means exactly one deleted row; then LoadAlarmsService is launched and the screen
		// closes. Otherwise a failure toast shows and the screen stays open, with the alarm
		// already cancelled above.
		if (AlarmDatabase.getInstance(fragment.getContext()).deleteAlarm(fragment.alarm) == 1) {
			Toast.makeText(fragment.getContext(), R.string.delete_complete, Toast.LENGTH_SHORT).show();
			LoadAlarmsService.launch(fragment.getContext());
			fragment.getActivity().finish();
		} else {
			Toast.makeText(fragment.getContext(), R.string.delete_failed, Toast.LENGTH_SHORT).show();
		}
	}
}
