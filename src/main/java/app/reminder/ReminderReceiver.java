package app.reminder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import b.h.a.h;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

/**
 * Builds and posts the reminder notification on every broadcast, but posts nothing when the user
 * has turned reminders off.
 */
public class ReminderReceiver extends BroadcastReceiver {
    public PrefsStore prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        h mBuilder = new h(context, null);
        prefs = PrefsStore.getInstance(context);
        Intent notificationIntent = new Intent(context, MainActivity.class);

        // The tap intent opens MainActivity and, with FLAG_ONE_SHOT, can be sent at most once.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.a(Notification.FLAG_AUTO_CANCEL, true);
        mBuilder.a(-1);
        long currentTimeMillis = System.currentTimeMillis();
        // time and icon are written straight into the builder's notification
        Notification notification = mBuilder.N;
        notification.when = currentTimeMillis;
        notification.icon = R.mipmap.ic_launcher;
        mBuilder.d("Meditation Relaxation");
        mBuilder.f = resultPendingIntent;
        mBuilder.c("This is time to forgot all your worries and get relax");
        mBuilder.a(5);
        mBuilder.b("Info");
        // A missing preference key counts as allowed, so reminders show by default.
        if (prefs.preferences.getBoolean("pref_key_notification_allow", true)) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The fixed id 1 makes each reminder replace any earlier one still showing.
            mNotificationManager.notify(1, mBuilder.a());
        }
    }
}
