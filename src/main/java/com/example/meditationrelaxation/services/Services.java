package com.example.meditationrelaxation.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

import c.j.b.a.C;
import c.j.b.a.w;

/**
 * The single-track player: one static player at a time. The service is started with
 * PlayerState.playAction while a theme plays and stopped when the app closes.
 */
public class Services extends Service {

    /**
     * The current player; null when none.
     */
    public static C player;

    /**
     * Drops any current player and prepares url (a local path or an http(s) URL), reporting to
     * listener. The caller starts it.
     */
    public static void preparePlayer(Context context, String url, w.a_2 listener) {
        reset();
        player = new C(url, listener);
    }

    /**
     * Plays again, e.g. after a call; prepares url first when there is no player. Shows the pause
     * icons on the activity.
     */
    public static void playPlayback(MainActivity activity, String url, w.a_2 listener) {
        if (player == null) {
            preparePlayer(activity, url, listener);
        }
        player.b_4.a(true);
        activity.playPauseMain.setImageResource(R.drawable.ic_icon_pause);
        activity.playPauseMini.setImageResource(R.drawable.ic_icon_pause_white);
    }

    /**
     * Pauses the current player, if any.
     */
    public static void pausePlayback() {
        if (player != null) {
            player.b_4.a(false);
        }
    }

    /**
     * Stops and releases the current player, if any.
     */
    public static void reset() {
        if (player != null) {
            player.b_4.stop();
            player.b_4.a();
            player = null;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
