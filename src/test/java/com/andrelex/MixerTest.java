/*
 * Exercises the mixer screen and PlayService together. start() points APIClient at a new catalogue
 * server, has every media source report a 1000 ms length, and creates one PlayService by hand.
 * Robolectric records the activity's service intents but doesn't run them, so deliver() drains
 * them and hands each to that one service; player state is only checked after it. openMixer
 * reaches MixerActivity through MyApplication's interstitial action, and stop() clears the statics
 * the mixer keeps and cancels the service's timer.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.database.DataSetObserver;
import android.media.MediaPlayer;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.api.APIClient;
import com.example.meditationrelaxation.mixer.activity.MixerActivity;
import com.example.meditationrelaxation.mixer.core.PlayService;
import com.shawnlin.numberpicker.NumberPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import app.mixer.fragment.ThemeListFragment;
import app.util.AppGlobals;
import stubs.server.CatalogueServer;

/** The mixer: its catalogue, mixing sounds in PlayService, its sleep timer and phone calls. */
public class MixerTest extends AppTest {

    Application app;
    CatalogueServer server;
    MixerActivity mixer;
    PlayService service;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // MediaInfo gives a 1000 ms duration and no preparation delay, so players prepare without
        // real audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(1000, 0));
        server = CatalogueServer.start(0);
        APIClient.baseUrl = server.baseUrl();
        // Only create() is called; onStartCommand is run by deliver() with each recorded intent.
        service = Robolectric.buildService(PlayService.class).create().get();
    }

    @After
    public void stop() {
        server.stop();
        // The timer may be null, as the check shows; cancelling it keeps it from firing into the
        // next test.
        if (service.timer != null) {
            service.timer.cancel();
        }
        AppGlobals.customTimerDialog = null;
        AppGlobals.mixerPrefs = null;
        MyApplication.mixerDownloadRunning = false;
    }

    /** Idles the main looper until the condition holds, giving other threads a moment, for 5 s at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checks about every 10 ms for up to 5 s; unlike CatalogueTest.waitFor it throws an
        // AssertionError when time runs out instead of returning quietly.
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("condition not reached in 5 s");
    }

    /** Opens the mixer as the home page's Mixer button does and waits for its three pages. */
    MixerActivity openMixer() throws InterruptedException {
        // Action 1 must start MixerActivity, as the next assertion checks; the recorded intent is
        // then used to build the activity.
        MyApplication.instance.loadInterstitialForAction("", 1);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(MixerActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<MixerActivity> controller = Robolectric.buildActivity(MixerActivity.class, intent).setup();
        MixerActivity activity = controller.get();
        // Waits for three pages and a first page whose list shows five sound rows, so sound() can
        // find their holders.
        waitFor(() -> activity.adapter.getCount() == 3 && page(activity, 0).recyclerView != null
                && page(activity, 0).recyclerView.getChildCount() == 5);
        return activity;
    }

    static ThemeListFragment page(MixerActivity activity, int index) {
        // adapter.pages holds the page fragments in pager order.
        return (ThemeListFragment) activity.adapter.pages.get(index);
    }

    /** The sound view at a position of the first page. */
    View sound(int position) {
        RecyclerView list = page(mixer, 0).recyclerView;
        // Throws NullPointerException if that position isn't laid out, since
        // findViewHolderForAdapterPosition then returns null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Hands every intent the activity sent to PlayService over to it. */
    void deliver() {
        // Loops until getNextStartedService returns null; every intent must target PlayService,
        // and each one is passed with flags 0 and start id 1.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            assertEquals(PlayService.class.getName(), intent.getComponent().getClassName());
            service.onStartCommand(intent, 0, 1);
        }
    }

    MediaPlayer player(String name) {
        // melodyPlayers is keyed by theme name, such as "Rain" or "Wind".
        return service.melodyPlayers.get(name).player;
    }

    /** Puts a sound in private storage, as a finished download does, and taps it. */
    void selectStored(int position) throws Exception {
        // A one-byte file named after the theme in openFileOutput storage; the tap that follows
        // finds it, and deliver() passes the resulting request to the service.
        try (FileOutputStream out = app.openFileOutput(page(mixer, 0).themes.get(position).themeName, 0)) {
            out.write(new byte[]{1});
        }
        sound(position).findViewById(R.id.imgIconURL).performClick();
        deliver();
    }

    @Test
    public void mixerShowsServerPagesThenFreshCache() throws Exception {
        mixer = openMixer();
        // The indicator has one child for each of the three pages.
        assertEquals(3, ((ViewGroup) mixer.findViewById(R.id.indicator)).getChildCount());
        assertEquals("Nature", mixer.titleTop.getText().toString());
        assertEquals("Rain", ((TextView) sound(0).findViewById(R.id.tvControl)).getText().toString());
        assertEquals(View.VISIBLE, sound(0).findViewById(R.id.imgBadge).getVisibility());
        // getCreatedFromResId shows which drawable resource the background was made from; page 0
        // uses the meditation gradient.
        assertEquals(R.drawable.gradiant_bg_maditation, shadowOf(mixer.bgTransColor.getDrawable()).getCreatedFromResId());

        // Moving to page 1 changes the title, background, status bar colour and timer text colour
        // together.
        mixer.viewPager.setCurrentItem(1);
        assertEquals("Noise", mixer.titleTop.getText().toString());
        assertEquals(R.drawable.gradiant_bg_rain, shadowOf(mixer.bgTransColor.getDrawable()).getCreatedFromResId());
        assertEquals(app.getColor(R.color.sthree), mixer.getWindow().getStatusBarColor());
        assertEquals(app.getColor(R.color.sthree), mixer.timerText.getCurrentTextColor());

        // The first load wrote Mixer.json to the cache. With the server stopped, the second mixer
        // must be filled from it, and its sound URLs still carry the stopped server's base URL.
        assertTrue(new File(CACHE, "Mixer.json").exists());
        server.stop();
        MixerActivity cached = openMixer();
        assertEquals("Music", cached.adapter.pageTitles.get(2));
        assertEquals(server.baseUrl() + "sound/m1101.wav", page(cached, 0).themes.get(0).soundFile);
    }

    @Test
    public void freshCacheFillsThePagesOnTheMainThread() throws Exception {
        openMixer();
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask runnables are collected instead of run, so the cache load can be run on a
        // thread the test controls.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        MixerActivity cached = Robolectric.buildActivity(MixerActivity.class).setup().get();
        List<Thread> notified = new ArrayList<>();
        cached.adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                notified.add(Thread.currentThread());
            }
        });
        // loads.get(0) is the first task the new mixer queued. Running it on a plain worker thread
        // shows that the adapter change is still posted to the main thread: after idling, notified
        // holds only that thread.
        Thread worker = new Thread(loads.get(0));
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, cached.adapter.getCount());
        assertEquals(List.of(Looper.getMainLooper().getThread()), notified);
    }

    @Test
    public void emptyServerReplyOffersRetry() throws Exception {
        // A server that answers every path with 204 and no body; the mixer must treat the empty
        // reply as a failure, showing retry with no pages.
        HttpServer empty = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        empty.start();
        try {
            APIClient.baseUrl = "http://localhost:" + empty.getAddress().getPort() + "/";
            MixerActivity activity = Robolectric.buildActivity(MixerActivity.class).setup().get();
            waitFor(() -> activity.retryLayout.getVisibility() == View.VISIBLE);
            assertEquals(0, activity.adapter.getCount());
        } finally {
            empty.stop(0);
        }
    }

    @Test
    public void failedLoadShowsRetryAndRetryLoadsAgain() throws Exception {
        // With the server stopped and, after openMixer isn't called, no cache yet, the first load
        // has nothing to fall back on.
        server.stop();
        MixerActivity activity = Robolectric.buildActivity(MixerActivity.class).setup().get();
        waitFor(() -> activity.retryLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.adapter.getCount());

        // The new server takes another free port, so baseUrl must be set again before Retry.
        server = CatalogueServer.start(0);
        APIClient.baseUrl = server.baseUrl();
        activity.retryButton.performClick();
        waitFor(() -> activity.adapter.getCount() == 3);
        assertEquals(View.GONE, activity.retryLayout.getVisibility());
        assertEquals(3, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
    }

    @Test
    public void tappingSoundsDownloadsAndMixesThem() throws Exception {
        mixer = openMixer();
        View rain = sound(0);
        // A sound with no file downloads first and shows progress; the count reaching 1 marks the
        // download done and the sound selected.
        rain.findViewById(R.id.imgIconURL).performClick();
        assertEquals(View.VISIBLE, rain.findViewById(R.id.progress).getVisibility());
        waitFor(() -> "1".contentEquals(mixer.countText.getText()));
        assertEquals(View.GONE, sound(0).findViewById(R.id.progress).getVisibility());
        sound(1).findViewById(R.id.imgIconURL).performClick();
        waitFor(() -> "2".contentEquals(mixer.countText.getText()));
        // Players exist only once deliver() has passed the requests on; both must loop.
        deliver();
        assertTrue(player("Rain").isPlaying() && player("Rain").isLooping());
        assertTrue(player("Wind").isPlaying() && player("Wind").isLooping());

        SeekBar volume = sound(1).findViewById(R.id.seekBarItemVolume);
        assertEquals(View.VISIBLE, volume.getVisibility());
        // setProgress alone changes nothing for the service; onStopTrackingTouch sends the volume,
        // and 80 arrives as 0.8f, the progress over 100.
        volume.setProgress(80);
        shadowOf(volume).getOnSeekBarChangeListener().onStopTrackingTouch(volume);
        deliver();
        assertEquals(0.8f, shadowOf(player("Wind")).getLeftVolume(), 0.001f);

        // The play button toggles between pausing and resuming every selected sound.
        mixer.playButton.performClick();
        deliver();
        assertFalse(player("Rain").isPlaying() || player("Wind").isPlaying());
        mixer.playButton.performClick();
        deliver();
        assertTrue(player("Rain").isPlaying() && player("Wind").isPlaying());

        // Tapping a selected sound deselects it: the service drops its player and the count falls
        // from 2 to 1.
        sound(0).findViewById(R.id.imgIconURL).performClick();
        deliver();
        assertFalse(service.melodyPlayers.containsKey("Rain"));
        assertEquals("1", mixer.countText.getText().toString());

        // Clear removes every player and hides the count.
        mixer.clearText.performClick();
        deliver();
        assertTrue(service.melodyPlayers.isEmpty());
        assertEquals(View.GONE, mixer.countText.getVisibility());
    }

    @Test
    public void bundledSoundShowsItsImage() throws Exception {
        mixer = openMixer();
        // A bundled theme needs no download; after redrawing row 0 its icon image must be visible.
        page(mixer, 0).themes.get(0).bundled = true;
        page(mixer, 0).adapter.notifyItemChanged(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.VISIBLE, sound(0).findViewById(R.id.imgIconURL).getVisibility());
    }

    @Test
    public void failedDownloadOffersRetry() throws Exception {
        mixer = openMixer();
        // The port is kept so the restarted server answers the same URLs the mixer already holds.
        int port = server.port();
        server.stop();
        sound(0).findViewById(R.id.imgIconURL).performClick();
        // A failed download opens a dialog, keeps the download badge and writes no file.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sound(0).findViewById(R.id.imgBadge).getVisibility());
        assertFalse(app.getFileStreamPath("Rain").exists());

        server = CatalogueServer.start(port);
        // The positive button closes the dialog and tries the download again, which now succeeds.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        waitFor(() -> "1".contentEquals(mixer.countText.getText()));
        deliver();
        assertTrue(player("Rain").isPlaying());
    }

    @Test
    public void nowPlayingDialogListsSelectedSounds() throws Exception {
        mixer = openMixer();
        selectStored(0);
        selectStored(2);
        // The sound bar opens a dialog listing the selected sounds in order: Rain and then Birds,
        // the themes at positions 0 and 2.
        mixer.soundLayout.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerList);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("Birds", ((TextView) list.getChildAt(1).findViewById(R.id.tvControl)).getText().toString());

        // Tapping a sound in the dialog deselects it; OK closes the dialog and leaves the count at
        // 1.
        list.getChildAt(1).findViewById(R.id.imgIconURL).performClick();
        deliver();
        assertFalse(service.melodyPlayers.containsKey("Birds"));
        dialog.findViewById(R.id.tvOK).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("1", mixer.countText.getText().toString());

        // The dialog's Clear all removes every sound, as the Clear button does.
        mixer.soundLayout.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.tvClearall).performClick();
        deliver();
        assertTrue(service.melodyPlayers.isEmpty());
        assertEquals(View.GONE, mixer.countText.getVisibility());
    }

    @Test
    public void sleepTimerPresetsCustomCancelAndRemembersChoice() throws Exception {
        mixer = openMixer();
        selectStored(0);
        mixer.timerLayout.performClick();
        View popup = popupWindow().getContentView();
        // The five-minute preset starts a countdown, which reads 04:59 once one second has passed.
        popup.findViewById(R.id.five_checkbox).performClick();
        deliver();
        waitFor(() -> "04:59".contentEquals(mixer.timerText.getText()));
        assertEquals(View.VISIBLE, mixer.timerText.getVisibility());

        mixer.timerLayout.performClick();
        // Reopening the popup shows the last choice checked.
        assertTrue(((CheckBox) popupWindow().getContentView().findViewById(R.id.five_checkbox)).isChecked());
        popupWindow().getContentView().findViewById(R.id.customTimer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // AppGlobals.customTimerDialog holds the dialog that Custom opened.
        NumberPicker hours = AppGlobals.customTimerDialog.findViewById(R.id.numberPickerhour);
        assertTrue(hours.getHeight() > 0);
        // Scrolling up a third of the picker's height turns the hour wheel from 0 to 1.
        hours.scrollBy(0, -hours.getHeight() / 3);
        assertEquals(1, hours.getValue());
        AppGlobals.customTimerDialog.findViewById(R.id.tcustom).performClick();
        deliver();
        // One hour counts down from 60:00, so 59:59 shows after the first second.
        waitFor(() -> "59:59".contentEquals(mixer.timerText.getText()));

        mixer.timerLayout.performClick();
        // Cancel hides the countdown and stores "Cancel Timer" as the remembered choice in
        // meditation_pref.
        popupWindow().getContentView().findViewById(R.id.canceltimer).performClick();
        deliver();
        assertEquals(View.GONE, mixer.timerText.getVisibility());
        assertEquals("Cancel Timer", app.getSharedPreferences("meditation_pref", 0)
                .getString("pref_key_selected_time_mixture", ""));
    }

    PopupWindow popupWindow() {
        return shadowOf(app).getLatestPopupWindow();
    }

    @Test
    public void timerEndStopsEverySound() throws Exception {
        mixer = openMixer();
        selectStored(0);
        selectStored(1);
        // The intent goes straight to the service; the test expects TOTAL_TIMER of 1 to end the
        // timer, stop both sounds, unselect their themes and hide the count and timer.
        service.onStartCommand(new Intent(app, PlayService.class).putExtra("TOTAL_TIMER", 1), 0, 1);
        waitFor(() -> mixer.countText.getVisibility() == View.GONE);
        assertTrue(service.melodyPlayers.isEmpty());
        assertFalse(page(mixer, 0).themes.get(1).selected);
        assertEquals(View.GONE, mixer.timerText.getVisibility());
    }

    @Test
    public void phoneCallPausesTheMixAndItsEndResumesIt() throws Exception {
        mixer = openMixer();
        selectStored(0);
        TelephonyManager telephony = mixer.getSystemService(TelephonyManager.class);
        // ShadowTelephonyManager passes the call state to the registered listeners; ringing pauses
        // the mix, and going idle resumes it, each only after deliver().
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING);
        deliver();
        assertFalse(player("Rain").isPlaying());
        shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_IDLE);
        deliver();
        assertTrue(player("Rain").isPlaying());
    }
}
