/*
 * Mixes several looping audio tracks in a started service, keeping one MediaPlayer per theme name
 * in melodyPlayers. Each start command is dispatched on its extras in a fixed order: background
 * update, running-list request, volume change, timer start, timer cancel, pause or resume, clear
 * or stop, and finally loading, starting or removing a MELODY theme. Each branch returns once it
 * has run, except pause or resume, which falls through so the same intent can also clear or carry
 * a theme. The static playing flag is shared with other code, and TimerTicker receives this
 * service to drive the countdown that totalTimer holds.
 */
package com.example.meditationrelaxation.mixer.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import app.util.AppGlobals;

import app.mixer.model.Theme;
import app.mixer.service.TimerTicker;

import com.andrelex.R;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class PlayService extends Service {
    // is playing
    public static boolean playing = true;
    /**
     * Replaced on every TOTAL_TIMER start rather than reused, because a cancelled java.util.Timer
     * can no longer schedule tasks.
     */
    public Timer timer;
    /**
     * Holds the value from the last TOTAL_TIMER extra and is set back to 0 by clear or stop.
     */
    public int totalTimer;
    /**
     * Keyed by themeName, so a theme name can be loaded only once; a repeated MELODY for a loaded
     * name reuses the stored Theme and its player.
     */
    public HashMap<String, Theme> melodyPlayers = new HashMap();


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize SharedPreferences
        if (AppGlobals.mixerPrefs == null) {
            AppGlobals.mixerPrefs = getSharedPreferences(
                    "PREF",
                    Context.MODE_PRIVATE);
        }
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    /**
     * Called when all clients have unbound with unbindService()
     */
    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        try {
            // Checked first so a background-update intent does nothing else; if reading the extras
            // throws, the intent falls through to the other checks.
            if (intent != null && intent.getBooleanExtra("NOTIFICATION_BACKGROUND_UPDATE", false))
                return START_STICKY;
        } catch (Exception ex) {
            // unreadable extras are ignored
        }
        if (intent != null && intent.getBooleanExtra("CALL_BACK_LIST_RUNNING", false)) {
            if (melodyPlayers == null) return START_STICKY;

            // Sends only the names, as an ArrayList extra on a broadcast whose action is the same
            // key; an empty map sends an empty list.
            ArrayList<String> runningThemes = new ArrayList<>();
            for (Map.Entry<String, Theme> entry : melodyPlayers.entrySet()) {

                runningThemes.add(entry.getValue().themeName);
            }
            Intent in = new Intent();
            in.putExtra("CALL_BACK_LIST_RUNNING", runningThemes);
            in.setAction("CALL_BACK_LIST_RUNNING");
            sendBroadcast(in);
            return START_STICKY;
        }
        if (intent != null && intent.getBooleanExtra("CHANGE_VOLUME", false)) {

            if (intent.getSerializableExtra("MELODY") != null) {

                Theme mTheme = (Theme) intent.getSerializableExtra("MELODY");
                // Only a loaded name is changed; the 0 to 100 volume becomes 0.0 to 1.0 on both
                // channels, so 40 gives 0.4f.
                if (melodyPlayers.containsKey(mTheme.themeName)) {
                    Theme playerTheme = melodyPlayers.get(mTheme.themeName);
                    if (playerTheme.player != null)
                        playerTheme.player.setVolume(
                                ((float) mTheme.volume / 100),
                                ((float) mTheme.volume / 100));
                }
            }
            return START_STICKY;
        }
        // start timer
        if (intent != null && intent.getIntExtra("TOTAL_TIMER", -1) != -1) {
            // The -1 default marks a missing extra, so a TOTAL_TIMER of -1 starts nothing; ticks
            // start at once and then repeat every 1000 ms.
            totalTimer = intent.getIntExtra("TOTAL_TIMER", 0);
            // start timer
            if (timer == null) {
                this.timer = new Timer();
            } else {
                this.timer.cancel();
                this.timer = new Timer();
            }
            this.timer.schedule(new TimerTicker(PlayService.this), 0, 1000);
            return START_STICKY;
        }
        // cancel timer
        if (intent != null && intent.getBooleanExtra("CANCEL_TIMER", false)) {

            if (timer != null) {
                this.timer.cancel();
            }
            return START_STICKY;
        }
        //customer pause and play
        if (intent != null && intent.getStringExtra("isPause") != null) {
            // Only "1", in any case, means play; any other string pauses all players in place.
            playing = intent.getStringExtra("isPause").equalsIgnoreCase("1");
            for (Map.Entry<String, Theme> entry : melodyPlayers.entrySet()) {
                Theme mTheme = entry.getValue();
                if (!playing) {
                    mTheme.player.pause();
                } else {
                    mTheme.player.start();
                }
            }
        }

        if ((intent != null && intent.getStringExtra("CLEAR") != null && intent
                .getStringExtra("CLEAR").equalsIgnoreCase("1"))
                || (intent != null && intent.getStringExtra("isStop") != null && intent
                .getStringExtra("isStop").equalsIgnoreCase("1"))) {

            // A value of "1" on either CLEAR or isStop releases every player, empties the map and
            // stops the service.
            for (Map.Entry<String, Theme> entry : melodyPlayers.entrySet()) {
                Theme mTheme = entry.getValue();
                mTheme.player.release();
                mTheme.player = null;

            }
            melodyPlayers.clear();
            stopSelf();
            this.totalTimer = 0;
            return START_STICKY;
        }
        // Loads a theme when it is new, then starts or removes it according to its selected flag.
        if (intent != null && intent.getSerializableExtra("MELODY") != null) {
            Theme theme = (Theme) intent.getSerializableExtra("MELODY");
            // a theme that is already loaded keeps its player
            if (!melodyPlayers.containsKey(theme.themeName)) {
                MediaPlayer player = null;
                // The bundled flag picks the source only; every player loops. Any failure reading
                // the private file falls back to the bundled raw track.
                if (!theme.bundled) {
                    player = new MediaPlayer();
                    FileInputStream is = null;
                    try {
                        is = openFileInput(theme.themeName);
                        FileDescriptor fd = is.getFD();
                        player.setDataSource(fd);
                        player.prepare();
                    } catch (Exception e) {
                        e.printStackTrace();
                        player.release();
                        player = MediaPlayer.create(PlayService.this, R.raw.multi1);
                    }
                    // The player keeps its own copy of the descriptor, so the stream is closed
                    // either way.
                    try {
                        if (is != null) is.close();
                    } catch (Exception e) {
                    }
                } else {
                    player = MediaPlayer.create(PlayService.this, R.raw.multi1);
                }
                // Every player loops and gets the same 0 to 100 to 0.0 to 1.0 volume scaling used
                // for volume changes.
                player.setLooping(true);
                player.setVolume(
                        ((float) theme.volume / 100),
                        ((float) theme.volume / 100));
                theme.player = player;
                melodyPlayers.put(theme.themeName, theme);
            }
            // Read from the map rather than from the incoming theme, so an already-loaded name
            // acts on the player it already has.
            MediaPlayer p = melodyPlayers.get(theme.themeName).player;
            if (p != null) {
                // selected true starts this theme and restarts any stopped player; false releases
                // and drops it.
                if (theme.selected) {
                    p.start();

                    for (Map.Entry<String, Theme> entry : melodyPlayers.entrySet()) {
                        if (!entry.getValue().player.isPlaying())
                            entry.getValue().player.start();
                    }
                } else {
                    p.release();
                    melodyPlayers.remove(theme.themeName);
                }
            }
            // playing reflects whether any theme is still loaded after this command; removing the
            // last one sets it to false.
            int count = melodyPlayers.size();
            if (count > 0) {
                PlayService.playing = true;
            } else {
                PlayService.playing = false;
            }
        }
        return START_STICKY;
    }

    /**
     * Performs the same release and clear as the CLEAR branch, but leaves totalTimer unchanged.
     */
    public void releaseAll() {
        for (Map.Entry<String, Theme> entry : melodyPlayers.entrySet()) {
            Theme mTheme = entry.getValue();
            mTheme.player.release();
            mTheme.player = null;
        }
        melodyPlayers.clear();
        PlayService.this.stopSelf();
    }
}
