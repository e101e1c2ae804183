/*
 * Tests the alarm screens: the list reached from settings, adding and editing an alarm in the
 * editor, saving, deleting, and what an alarm does when it fires. Alarms are stored in
 * AlarmDatabase and loaded into the list by a started service, which runStartedServices runs by
 * hand. Scheduling is read back from the AlarmManager shadow. Several singletons and static player
 * fields carry state between tests, so the After method resets all of them.
 */
package com.example.meditationrelaxation.wakeup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.andrelex.AppTest;
import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Activity.SettingsScreen;
import com.example.meditationrelaxation.services.Services;

import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.alarm.edit.Alarm;
import app.alarm.edit.AlarmDatabase;
import app.player.state.PlayerState;
import app.reminder.ThemeItem;
import app.storage.RecentStore;

/**
 * The alarm screen (list, add, edit, save, delete) and the alarm going off.
 */
public class AlarmTest extends AppTest {

    /**
     * The Robolectric application, used as the context for services, preferences and AlarmManager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The private static AlarmDatabase.instance is cleared through reflection so the next
     * getInstance builds a fresh database. The recent store, services and player fields are reset
     * so no sound or playing state carries over.
     */
    @After
    public void clearAlarmState() throws Exception {
        java.lang.reflect.Field instance = AlarmDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        RecentStore.instance = null;
        Services.reset();
        PlayerState.playing = false;
        PlayerState.currentItem = null;
        PlayerState.songTitle = PlayerState.themeName = PlayerState.imageUrl = PlayerState.soundUrl = "";
    }

    /** The day boxes by Calendar.DAY_OF_WEEK (1 = Sunday). */
    private static final int[] BOXES = {0, R.id.edit_alarm_sun, R.id.edit_alarm_mon, R.id.edit_alarm_tues,
            R.id.edit_alarm_wed, R.id.edit_alarm_thurs, R.id.edit_alarm_fri, R.id.edit_alarm_sat};

    /** Today (plus days) at hour:minute, local time. */
    private static Calendar day(int plusDays, int hour, int minute) {
        // The days are added before the time is set, so the date rolls over the month end
        // correctly.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, plusDays);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        // Seconds and milliseconds are zeroed so the value can equal a scheduled trigger exactly.
        // For example, day(3, 7, 15) on a Monday is Thursday 07:15:00.000.
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /** Today's day with the alarm's keys, 1 = Monday ... 7 = Sunday. */
    private static SparseBooleanArray today() {
        SparseBooleanArray days = new SparseBooleanArray();
        // Maps Calendar.DAY_OF_WEEK to the alarm's keys through the table. Sunday (1) becomes 7,
        // Monday (2) becomes 1, and Saturday (7) becomes 6; index 0 is never used.
        days.put(new int[]{0, 7, 1, 2, 3, 4, 5, 6}[day(0, 0, 0).get(Calendar.DAY_OF_WEEK)], true);
        return days;
    }

    /**
     * Lists the alarms still set on the AlarmManager shadow; the tests read get(0).
     */
    private static List<ScheduledAlarm> scheduled(Context context) {
        return shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the services that the app started, as Android would. */
    private void runStartedServices() {
        // Drains the started-service queue and runs every entry as LoadAlarmsService, whatever its
        // component. The loop ends when the queue returns null. The final idle delivers the loaded
        // alarms to the list.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Robolectric.buildService(LoadAlarmsService.class, intent).create().startCommand(0, 1);
        }
        idle();
    }

    /**
     * Takes the next started activity, asserts its class, and sets it up with the intent the app
     * sent, so extras reach it.
     */
    private <T extends android.app.Activity> ActivityController<T> nextActivity(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    @Test
    public void alarmScreenAddsSavesListsAndDeletes() {
        SettingsScreen settings = Robolectric.buildActivity(SettingsScreen.class).setup().get();
        settings.findViewById(R.id.llSetReminder).performClick();
        // The list loads through a service, so the empty view is only checked after that service
        // has run.
        ActivityController<MainActivityalarm> list = nextActivity(MainActivityalarm.class);
        runStartedServices();
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.alarm_empty).getVisibility());

        // Add: a new alarm opens in the editor; 07:15 on the weekday three days ahead, with a label.
        list.get().findViewById(R.id.alarm_add).performClick();
        // The list is paused and stopped, as it would be behind the editor; restarting it later
        // reloads its rows.
        list.pause().stop();
        AddEditAlarmActivity edit = nextActivity(AddEditAlarmActivity.class).get();
        // Three days ahead is never today and always in the future. With only that weekday
        // checked, the next trigger is exactly 07:15 on that day.
        Calendar expected = day(3, 7, 15);
        TimePicker picker = edit.findViewById(R.id.edit_alarm_time_picker);
        picker.setHour(7);
        picker.setMinute(15);
        ((TextView) edit.findViewById(R.id.edit_alarm_label)).setText("Rain|http://x/rain.jpg|http://x/rain.mp3");
        ((CheckBox) edit.findViewById(BOXES[expected.get(Calendar.DAY_OF_WEEK)])).setChecked(true);
        // Saving shows the update toast, finishes the editor and schedules the alarm at the
        // expected time.
        edit.findViewById(R.id.floating_action_button).performClick();
        assertEquals(edit.getString(R.string.update_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        assertEquals(expected.getTimeInMillis(), scheduled(edit).get(0).triggerAtTime);

        // Back on the list: the row shows the saved alarm.
        list.restart().start().resume();
        // Coming back starts the loading service again, so it must be run before the rows are
        // read.
        runStartedServices();
        RecyclerView rows = list.get().findViewById(R.id.alarm_list);
        assertEquals(View.GONE, list.get().findViewById(R.id.alarm_empty).getVisibility());
        View row = rows.getChildAt(0);
        // The label stores name, image and sound joined by pipes; the row shows only the part
        // before the first pipe.
        assertEquals("Rain", ((TextView) row.findViewById(R.id.alarm_row_label)).getText().toString());

        // Open it: the editor shows it; delete after confirming: unscheduled, removed, toast, the list empty.
        row.performClick();
        // Tapping the row opens the editor for that alarm, with its weekday and hour restored.
        AddEditAlarmActivity second = nextActivity(AddEditAlarmActivity.class).get();
        assertTrue(((CheckBox) second.findViewById(BOXES[expected.get(Calendar.DAY_OF_WEEK)])).isChecked());
        assertEquals(7, ((TimePicker) second.findViewById(R.id.edit_alarm_time_picker)).getHour());
        second.findViewById(R.id.alarmDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion confirmed in the dialog finish before its toast and scheduled
        // state are checked.
        idle();
        assertEquals(second.getString(R.string.delete_complete), ShadowToast.getTextOfLatestToast());
        assertTrue(second.isFinishing());
        assertTrue(scheduled(second).isEmpty());
        // The deleted alarm is gone from the database, so after reloading, the list is empty and
        // the empty view shows again.
        runStartedServices();
        assertEquals(0, rows.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.get().findViewById(R.id.alarm_empty).getVisibility());
    }

    @Test
    public void deleteThatRemovesNothingShowsFailure() {
        // Id 42 was never stored, so deleting it removes nothing: the failure toast shows and the
        // editor stays open.
        Alarm gone = new Alarm(42, System.currentTimeMillis(), "Rain", new SparseBooleanArray());
        AddEditAlarmActivity edit = Robolectric.buildActivity(AddEditAlarmActivity.class,
                new Intent(app, AddEditAlarmActivity.class).putExtra("alarms_extra", gone)).setup().get();
        edit.findViewById(R.id.alarmDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(edit.getString(R.string.delete_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
    }

    @Test
    public void timeAlreadyPastTodayRollsToItsNextDay() {
        // 00:00 today has passed; today is the only day, so the alarm goes a week ahead.
        AlarmReceiver.setAlarm(app, new Alarm(1, day(0, 0, 0).getTimeInMillis(), "Rain", today()));
        // 00:00 today is already past and today is the only day set, so the next trigger is the
        // same weekday seven days on.
        assertEquals(day(7, 0, 0).getTimeInMillis(), scheduled(app).get(0).triggerAtTime);
    }

    @Test
    public void alarmGoingOffPlaysTheSoundAndSchedulesTheNext() {
        // The most recent sound is a downloaded one: it plays from its file.
        ThemeItem recent = new ThemeItem();
        recent.themeName = "Rain";
        recent.thumbBig = "http://x/rain.jpg";
        recent.soundFile = "http://x/rain.mp3";
        // Marked as downloaded with a local path, so playback is expected from that file rather
        // than from soundFile.
        recent.soundPath = app.getFilesDir() + "/rain.mp3";
        recent.downloaded = true;
        RecentStore.getInstance(app).saveList(Collections.singletonList(recent));
        // Each registered source gets a 60-second length and no preparation delay, so the player
        // shadow can prepare and play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recent.soundPath), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://x/sea.mp3"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // The alarm is set at 00:00 today with today's weekday, so it is first scheduled for next
        // week, as in the previous test.
        Alarm alarm = AlarmDatabase.getInstance(app).addAlarm(day(0, 0, 0).getTimeInMillis(), "Sea|http://x/sea.jpg|http://x/sea.mp3");
        alarm.days = today();
        AlarmDatabase.getInstance(app).updateAlarm(alarm);
        AlarmReceiver.setAlarm(app, alarm);

        ScheduledAlarm fired = scheduled(app).get(0);
        // Firing the alarm and running the looper lets the receiver start the main screen. The
        // second idle lets that screen start playback.
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).fireAlarm(fired);
        idle();
        Intent open = nextActivity(MainActivity.class).getIntent();
        idle();
        // With the default intent, the main screen plays the most recent sound from its file, not
        // the sound named in the alarm's label.
        assertEquals(DataSource.toDataSource(recent.soundPath), shadowOf(Services.player.mediaPlayer).getDataSource());
        assertTrue(Services.player.mediaPlayer.isPlaying());
        // The same PendingIntent is set again, one week after the day it fired.
        assertEquals(fired.operation, scheduled(app).get(0).operation);
        assertEquals(day(7, 0, 0).getTimeInMillis(), scheduled(app).get(0).triggerAtTime);

        // Before Android 8 the same intent says "fromoreo" no: the sound that the alarm's label names plays.
        Robolectric.buildActivity(MainActivity.class, new Intent(open).putExtra("fromoreo", "no")).setup();
        idle();
        assertEquals(DataSource.toDataSource("http://x/sea.mp3"), shadowOf(Services.player.mediaPlayer).getDataSource());
        assertTrue(Services.player.mediaPlayer.isPlaying());
    }
}
