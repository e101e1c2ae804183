/*
 * Handles a reminder broadcast by building a notification whose tap opens MainActivity, then posts
 * it only if the stored allow flag is set. The flag is read through PrefsStore and defaults to
 * true when the key is absent, so reminders show until the flag is stored as false. On Android 8
 * and later the "reminder" channel is created before posting, using the same channel id the
 * builder was given.
 */
package app.reminder;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

public class ReminderReceiver extends BroadcastReceiver {
    public PrefsStore prefs;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "reminder");
        prefs = PrefsStore.getInstance(context);
        Intent notificationIntent = new Intent(context, MainActivity.class);

        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_ONE_SHOT);
        mBuilder.setAutoCancel(true);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        mBuilder.setWhen(System.currentTimeMillis());
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        mBuilder.setContentTitle("Meditation Relaxation");
        mBuilder.setContentIntent(resultPendingIntent);
        mBuilder.setContentText("This is time to forgot all your worries and get relax");
        // This second setDefaults call replaces the DEFAULT_ALL set above, which leaves sound and
        // lights but not vibration.
        mBuilder.setDefaults(NotificationCompat.DEFAULT_SOUND | NotificationCompat.DEFAULT_LIGHTS);
        mBuilder.setContentInfo("Info");
        if (prefs.preferences.getBoolean("pref_key_notification_allow", true)) {
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From Android 8 a notification is shown only on a channel that exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(new NotificationChannel("reminder", context.getString(R.string.reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
            }
            // With the fixed id 1, a later reminder replaces an earlier one that is still shown
            // instead of adding a second one.
            mNotificationManager.notify(1, mBuilder.build());
        }
    }
}
