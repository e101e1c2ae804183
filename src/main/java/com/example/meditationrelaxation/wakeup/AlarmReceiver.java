package com.example.meditationrelaxation.wakeup;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.alarm.edit.Alarm;
import app.alarm.edit.AlarmDatabase;

import java.util.Calendar;
import java.util.List;

/**
 * Schedules each alarm for its next time on one of its days, and when it goes off opens
 * MainActivity to play the alarm's sound, then schedules the next time.
 */
public class AlarmReceiver extends BroadcastReceiver {
	private static final String ALARM_ID_EXTRA = "alarm_id";

	/**
	 * An alarm with no day checked is only cancelled.
	 */
	public static void setAlarm(Context context, Alarm alarm) {
		long next = nextAlarmTime(alarm, System.currentTimeMillis());
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		if (next < 0) {
			alarmManager.cancel(alarmIntent(context, alarm));
			return;
		}
		PendingIntent show = PendingIntent.getActivity(context, 0, new Intent(context, MainActivityalarm.class),
				PendingIntent.FLAG_UPDATE_CURRENT);
		alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(next, show), alarmIntent(context, alarm));
	}

	public static void cancelAlarm(Context context, Alarm alarm) {
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(alarmIntent(context, alarm));
	}

	/**
	 * The first time after now at the alarm's hour and minute that falls on one of its days, or -1
	 * when no day is checked. Day keys run 1 = Monday ... 7 = Sunday.
	 */
	public static long nextAlarmTime(Alarm alarm, long now) {
		Calendar alarmTime = Calendar.getInstance();
		alarmTime.setTimeInMillis(alarm.time);
		Calendar next = Calendar.getInstance();
		next.setTimeInMillis(now);
		next.set(Calendar.HOUR_OF_DAY, alarmTime.get(Calendar.HOUR_OF_DAY));
		next.set(Calendar.MINUTE, alarmTime.get(Calendar.MINUTE));
		next.set(Calendar.SECOND, 0);
		next.set(Calendar.MILLISECOND, 0);
		for (int i = 0; i < 8; i++) {
			// Calendar counts 1 = Sunday ... 7 = Saturday.
			int dayKey = (next.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
			if (next.getTimeInMillis() > now && alarm.getDay(dayKey)) {
				return next.getTimeInMillis();
			}
			next.add(Calendar.DAY_OF_MONTH, 1);
		}
		return -1;
	}

	/**
	 * The request code is the alarm's row id, so each alarm has its own PendingIntent.
	 */
	private static PendingIntent alarmIntent(Context context, Alarm alarm) {
		Intent intent = new Intent(context, AlarmReceiver.class);
		intent.putExtra(ALARM_ID_EXTRA, alarm.id);
		return PendingIntent.getBroadcast(context, (int) alarm.id, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		List<Alarm> alarms = AlarmDatabase.getInstance(context).getAlarms(intent.getLongExtra(ALARM_ID_EXTRA, -1));
		if (alarms.isEmpty()) {
			return;
		}
		Alarm alarm = alarms.get(0);

		// MainActivity.onCreate plays the most recent sound when "fromoreo" is "yes", else the
		// "myvalues" label.
		Intent open = new Intent(context, com.example.meditationrelaxation.Activity.MainActivity.class);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		open.putExtra("isopening", "yes");
		open.putExtra("fromoreo", Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? "yes" : "no");
		open.putExtra("myvalues", alarm.label);
		context.startActivity(open);

		setAlarm(context, alarm);
	}
}
