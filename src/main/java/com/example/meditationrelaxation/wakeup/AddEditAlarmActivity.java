/*
 * Opens the alarm editor for one alarm: launch puts the alarm in the intent extra, and onCreate
 * hands it to an AlarmEditFragment over the whole content area.
 */
package com.example.meditationrelaxation.wakeup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.alarm.edit.Alarm;
import app.alarm.edit.AlarmEditFragment;

/**
 * Hosts AlarmEditFragment for one alarm; Save and Delete finish it, which returns to the list.
 */
public class AddEditAlarmActivity extends AppCompatActivity {

	public static void launch(Context context, Alarm alarm) {
		Intent intent = new Intent(context, AddEditAlarmActivity.class);
		intent.putExtra("alarms_extra", alarm);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only on a first start; after recreation the fragment manager restores the editor, and
		// adding it again would stack a second one.
		if (savedInstanceState == null) {
			Alarm alarm = getIntent().getParcelableExtra("alarms_extra");
			getSupportFragmentManager().beginTransaction()
					.add(android.R.id.content, AlarmEditFragment.newInstance(alarm)).commit();
		}
	}
}
