package com.example.meditationrelaxation.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * The single-track player: one static player at a time. The service is started with
 * PlayerState.playAction while a theme plays and stopped when the app closes.
 */
public class Services extends Service {

    /**
     * The current player; null when none.
     */
    public static SimpleExoPlayer player;

    /**
     * Drops any current player and prepares url (a local path or an http(s) URL), reporting to
     * listener. The caller starts it.
     */
    public static void preparePlayer(Context context, String url, Player.EventListener listener) {
        reset();
        player = new SimpleExoPlayer(url, listener);
    }

    /**
     * Plays again, e.g. after a call; prepares url first when there is no player. Shows the pause
     * icons on the activity.
     */
    public static void playPlayback(MainActivity activity, String url, Player.EventListener listener) {
        if (player == null) {
            preparePlayer(activity, url, listener);
        }
        player.player.setPlayWhenReady(true);
        activity.playPauseMain.setImageResource(R.drawable.ic_icon_pause);
        activity.playPauseMini.setImageResource(R.drawable.ic_icon_pause_white);
    }

    /**
     * Pauses the current player, if any.
     */
    public static void pausePlayback() {
        if (player != null) {
            player.player.setPlayWhenReady(false);
        }
    }

    /**
     * Stops and releases the current player, if any.
     */
    public static void reset() {
        if (player != null) {
            player.player.stop();
            player.player.release();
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
