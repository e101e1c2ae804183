/*
 * Click handler for the save button; it hands the fragment to AlarmEditFragment.saveAlarm.
 */
package app.alarm.edit;

import android.view.View;

public class SaveClickListener implements View.OnClickListener {
	public final AlarmEditFragment fragment;

	public SaveClickListener(AlarmEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick (View v) {
		AlarmEditFragment.saveAlarm(fragment);
	}
}
