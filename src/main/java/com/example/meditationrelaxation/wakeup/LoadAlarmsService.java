/*
 * Reads the alarms from AlarmDatabase on each start and sends them in a local broadcast under
 * ACTION_COMPLETE, which the alarm screen's receiver picks up. The service then stops itself.
 */
package com.example.meditationrelaxation.wakeup;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.alarm.edit.AlarmDatabase;

/**
 * Reads the stored alarms and hands them to the alarm screen in a local broadcast.
 */
public class LoadAlarmsService extends Service {
	public static final String ACTION_COMPLETE = "com.andrelex.alarms.LOAD_COMPLETE";
	public static final String ALARMS_EXTRA = "alarms_extra";

	public static void launch(Context context) {
		context.startService(new Intent(context, LoadAlarmsService.class));
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Intent result = new Intent(ACTION_COMPLETE);
		// The work runs in onStartCommand, on the main thread, so the broadcast is sent before the
		// stop below.
		result.putParcelableArrayListExtra(ALARMS_EXTRA, AlarmDatabase.getInstance(this).getAlarms(null));
		LocalBroadcastManager.getInstance(this).sendBroadcast(result);
		// stopSelf(startId) stops only if no later start has come in, and START_NOT_STICKY keeps
		// the system from restarting the service after it is killed.
		stopSelf(startId);
		return START_NOT_STICKY;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
