package com.example.meditationrelaxation.wakeup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.alarm.edit.Alarm;
import app.alarm.edit.AlarmDatabase;
import com.andrelex.R;

/**
 * The alarm screen: the stored alarms (reloaded each time the screen shows), an add button that
 * stores a new alarm and opens it in the editor, and a tap on a row that opens that alarm.
 */
public class MainActivityalarm extends AppCompatActivity implements View.OnClickListener {
	public AlarmsAdapter adapter;

	public final BroadcastReceiver alarmsLoaded = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			adapter.setAlarms(intent.<Alarm>getParcelableArrayListExtra(LoadAlarmsService.ALARMS_EXTRA));
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_alarm);

		EmptyRecyclerView recycler = findViewById(R.id.alarm_list);
		recycler.setLayoutManager(new LinearLayoutManager(this));
		adapter = new AlarmsAdapter();
		recycler.setAdapter(adapter);
		recycler.setEmptyView(findViewById(R.id.alarm_empty));
		findViewById(R.id.alarm_add).setOnClickListener(this);

		LocalBroadcastManager.getInstance(this).registerReceiver(alarmsLoaded,
				new IntentFilter(LoadAlarmsService.ACTION_COMPLETE));
	}

	@Override
	protected void onStart() {
		super.onStart();
		LoadAlarmsService.launch(this);
	}

	@Override
	protected void onDestroy() {
		LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmsLoaded);
		super.onDestroy();
	}

	/**
	 * Add: the new alarm (now, no label, no day) is stored first, because the editor only updates.
	 */
	@Override
	public void onClick(View view) {
		Alarm alarm = AlarmDatabase.getInstance(this).addAlarm(System.currentTimeMillis(), "");
		AddEditAlarmActivity.launch(this, alarm);
	}
}
