/*
 * Shows the player's foreground notification as a started service. onStartCommand acts on the
 * intent action: playAction builds and posts the notification, pauseAction removes it and stops
 * the service, and any other action does nothing. showForegroundNotification reads the static
 * PlayerState fields playing, themeName, stationName and imageUrl into a custom RemoteViews
 * layout. It wires three tap targets to PendingIntents and posts the notification under id 901.
 * Picasso then fills the station image into that same notification when the image loads.
 */
package com.example.meditationrelaxation.services;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.player.state.PlayerState;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

public class Notification_Service_class extends Service {
    public RemoteViews remoteViews;
    public NotificationCompat.Builder notificationBuilder;

    public NotificationManager notificationManager;
    public Notification notification;
    /**
     * Starts as 1002, then is set to the layout's image view id in onCreate and again before each
     * image request.
     */
    public int imageViewId = 1002;
    /**
     * Shared by all three PendingIntents built in showForegroundNotification.
     */
    public int requestCode = 874;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A view id; the notification's own id is the 901 used by startForeground. Both are
        // handed to the image request below.
        imageViewId = R.id.iv_station_img;
    }

    @Override
    public void onDestroy() {
        // Passing true also removes the notification when the service ends.
        stopForeground(true);
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, as on a sticky restart, gives a null action, and neither equals check
        // matches it, so nothing happens.
        String action = (intent == null) ? null : intent.getAction();
        if (PlayerState.playAction.equals(action)) {
            showForegroundNotification();
        } else if (PlayerState.pauseAction.equals(action)) {
            stopForeground(true);
            stopSelf();
        }
        return START_STICKY;
    }

    @SuppressLint("ObsoleteSdkInt")
    public void showForegroundNotification() {
        remoteViews = new RemoteViews(getPackageName(), R.layout.notification_lay);
        Intent playCallIntent = new Intent(MainActivity.PLAY_ACTION);
        playCallIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Tapping play or pause sends the MainActivity.PLAY_ACTION broadcast; FLAG_UPDATE_CURRENT
        // reuses a matching PendingIntent and refreshes its extras.
        PendingIntent playCallPendingIntent = PendingIntent.getBroadcast(this, requestCode, playCallIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent clickIntent = new Intent(this, MainActivity.class);
        clickIntent.putExtra("KEY", "Notification");
        // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the top instead of stacking
        // a new one, and the KEY extra marks the launch as coming from the notification.
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent clickPendingIntent = PendingIntent.getActivity(this, requestCode, clickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Intent stop = new Intent(PlayerState.destroyAction);
        PendingIntent destroyPendingIntent = PendingIntent.getBroadcast(this, requestCode, stop, 0);


        // The button shows the pause icon while playing and the play icon otherwise.
        if (PlayerState.playing)
            remoteViews.setImageViewResource(R.id.iv_playpause, R.drawable.ic_pause);
        else
            remoteViews.setImageViewResource(R.id.iv_playpause, R.drawable.ic_play_arrow);

        remoteViews.setTextViewText(R.id.tv_title, PlayerState.themeName);

        remoteViews.setTextViewText(R.id.tv_radiostationname, PlayerState.stationName);

        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels exist only from API 26; creating one again with the same id does not add a
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("ch_id_i", "name", NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(false);
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // Uses the same channel id as the channel above, so on API 26 and later the notification
        // takes that channel's low importance.
        notificationBuilder = new NotificationCompat.Builder(getApplicationContext(), "ch_id_i")
                .setSmallIcon(R.drawable.icon_notification)
                .setContentTitle(getResources().getString(R.string.app_name))
                .setAutoCancel(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContent(remoteViews)
                .setOngoing(true);

        notification = notificationBuilder.build();
        remoteViews.setTextViewText(R.id.tv_title, PlayerState.themeName);

        remoteViews.setTextViewText(R.id.tv_radiostationname, PlayerState.stationName);
        // The root area opens the activity, the play or pause icon sends the play broadcast, and
        // the close view sends destroyAction.
        remoteViews.setOnClickPendingIntent(R.id.click, clickPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.iv_playpause, playCallPendingIntent);
        remoteViews.setOnClickPendingIntent(R.id.close, destroyPendingIntent);
        if (PlayerState.playing)
            remoteViews.setImageViewResource(R.id.iv_playpause, R.drawable.ic_pause);
        else
            remoteViews.setImageViewResource(R.id.iv_playpause, R.drawable.ic_play_arrow);
        // The expanded view uses the same layout, so both sizes show the same controls.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification.bigContentView = remoteViews;
        }
        // The same id 901 is given to the image request, so the loaded image updates this
        // notification.
        startForeground(901, notification);
        imageViewId = R.id.iv_station_img;
        // imageUrl must be non-null; an empty value shows the launcher icon instead of a loaded
        // image.
        if (!PlayerState.imageUrl.equalsIgnoreCase("")) {
            // load the station image into the notification's remote view
            RequestCreator requestCreator = Picasso.with(this).load(PlayerState.imageUrl);
            // The image arrives later, after the notification is already shown.
            requestCreator.into(remoteViews, imageViewId, 901, notification);
        } else {
            remoteViews.setImageViewResource(R.id.iv_station_img, R.mipmap.ic_launcher);
        }
    }
}
