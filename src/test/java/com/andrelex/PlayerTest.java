/*
 * Drives the main activity's sliding player against a local CatalogueServer: playing, seeking and
 * closing, the foreground notification, favourites and the recent list, sleep timers, audio focus
 * and phone calls, and downloads for offline play. openMainScreen points JsonStorage and APIClient
 * at this test's folder and server before it builds the activity. stop clears the static player
 * state and the store singletons, which would otherwise carry over into the next test. Robolectric
 * draws nothing and runs the main looper only on request, so the helpers drive the clock and the
 * panel and picker scrollers by hand. waitFor also sleeps in real time so that the app's worker
 * threads can finish.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.AudioManager;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.CheckBox;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.adapter.ItemAdapter;
import app.home.HomePageFragment;
import app.home.OfflineFragment;
import app.player.state.PlayerState;
import app.reminder.ThemeItem;
import app.storage.FavoriteStore;
import app.storage.RecentStore;
import app.storage.JsonStorage;
import app.storage.StoragePaths;
import stubs.server.CatalogueServer;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.api.APIClient;
import com.example.meditationrelaxation.services.Notification_Service_class;
import com.example.meditationrelaxation.services.Services;
import com.shawnlin.numberpicker.NumberPicker;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** The player of the main screen, fed by the catalogue stand-in. */
public class PlayerTest extends AppTest {

    /**
     * A new server is started for each test in openMainScreen and stopped in stop.
     */
    CatalogueServer server;
    MainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        // The offline folder lies in each test's own external storage; the app fixes it when the class loads.
        JsonStorage.jsonDirPath = new StoragePaths().getOfflineSongDir();
        // Port 0 lets the system pick a free port; baseUrl() reports the port it chose.
        server = CatalogueServer.start(0);
        // The base URL has to be set before the activity is built, because setup starts loading
        // the catalogue.
        APIClient.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waiting for the first category row means that every test starts with the catalogue
        // loaded.
        waitFor(() -> home().categoryRecycler.getChildCount() > 0);
    }

    @After
    public void stop() {
        server.stop();
        // Services, PlayerState and both store singletons are static, so they are reset here; the
        // next test's activity then builds fresh ones instead of reusing this test's player or
        // lists.
        Services.reset();
        PlayerState.playing = false;
        RecentStore.instance = null;
        FavoriteStore.instance = null;
    }

    HomePageFragment home() {
        // get() throws NoSuchElementException if the activity holds no HomePageFragment.
        return (HomePageFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomePageFragment).findFirst().get();
    }

    /** Runs the main looper and the clock until the condition holds, giving the other threads up to 5 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The condition is checked before each round, so one that already holds costs nothing.
        // Each round advances the virtual clock by 10 ms and sleeps 10 ms of real time, and the
        // assert after the loop turns a timeout into a failure.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    RecyclerView strip() throws Exception {
        RecyclerView strip = home().categoryRecycler.getChildAt(0).findViewById(R.id.category_custom);
        // The rows must be bound before play can look up a view holder by adapter position.
        waitFor(() -> strip.getChildCount() > 1);
        return strip;
    }

    /** Plays a theme of the first home strip (its position is also the background mode), its sound known to the player's shadow. */
    ThemeItem play(int position) throws Exception {
        RecyclerView strip = strip();
        ThemeItem item = ((ItemAdapter) strip.getAdapter()).items.get(position);
        // ShadowMediaPlayer accepts a source only after media info is registered for it; here the
        // duration is 60000 ms and the preparation delay is 0, so the sound prepares at once and
        // leaves 60 s to seek in.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.soundFile), new ShadowMediaPlayer.MediaInfo(60000, 0));
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        settlePanel();
        return item;
    }

    /** Runs the panel's slide to its end: Robolectric draws nothing, so nothing else calls computeScroll. */
    void settlePanel() {
        // 60 frames of 16 ms give about one second of slide.
        for (int i = 0; i < 60; i++) {
            main.slidingLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the notification service with the intent the app last started it with. */
    ServiceController<Notification_Service_class> runNotificationService() {
        Intent intent;
        Intent last = null;
        // Every queued start intent is drained, and only the last one for the notification service
        // is kept, so the service runs with the newest intent rather than an earlier one.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(Notification_Service_class.class.getName())) {
                last = intent;
            }
        }
        // startCommand is called with flags 0 and start id 1.
        return Robolectric.buildService(Notification_Service_class.class, last).create().startCommand(0, 1);
    }

    @Test
    public void playsPausesSeeksAndCloses() throws Exception {
        play(0);
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, main.slidingLayout.getPanelState());
        assertEquals(PlayerState.currentItem.themeName, main.radioName.getText().toString());
        assertTrue(PlayerState.playing);
        assertTrue(Services.player.mediaPlayer.isPlaying());

        ServiceController<Notification_Service_class> service = runNotificationService();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        // The notification's RemoteViews are applied into a real view tree, so its text can be
        // read and its buttons clicked.
        View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(main));
        assertEquals(PlayerState.currentItem.themeName, ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());
        NotificationManager notifications = main.getSystemService(NotificationManager.class);
        // The station image arrives later, so the notification posted under id 901 is re-read
        // until its image view has a drawable.
        waitFor(() -> ((ImageView) shadowOf(notifications).getNotification(901).contentView
                .apply(RuntimeEnvironment.getApplication(), new FrameLayout(main)).findViewById(R.id.iv_station_img)).getDrawable() != null);

        // Ten seconds of playback leave room to seek back by five seconds without hitting zero.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long position = Services.player.getCurrentPosition();
        // The next and previous buttons seek 5000 ms forward and back; the asserts allow 50 ms
        // either way.
        main.findViewById(R.id.nxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position + 5000, Services.player.getCurrentPosition(), 50);
        main.findViewById(R.id.pre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position, Services.player.getCurrentPosition(), 50);

        // The mini and main play buttons share one state: pausing from the mini button switches
        // the main button's icon to play, and resuming from the main button switches the mini
        // button's icon to pause.
        main.playPauseMini.performClick();
        assertFalse(PlayerState.playing);
        assertFalse(Services.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_icon_play, shadowOf(main.playPauseMain.getDrawable()).getCreatedFromResId());
        main.playPauseMain.performClick();
        assertTrue(Services.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_icon_pause_white, shadowOf(main.playPauseMini.getDrawable()).getCreatedFromResId());
        shown.findViewById(R.id.iv_playpause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerState.playing);

        // Closing hides the panel, stops playback and stops the notification service; destroying
        // the service controller then has to leave no notification.
        main.findViewById(R.id.play_pause_close).performClick();
        settlePanel();
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, main.slidingLayout.getPanelState());
        assertFalse(Services.player.mediaPlayer.isPlaying());
        assertEquals(Notification_Service_class.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void favouriteToggleAndRecentListOfTen() throws Exception {
        ItemAdapter adapter = (ItemAdapter) strip().getAdapter();
        // Themes 1 to 10 fill the recent list, and play(0) adds an eleventh; the list stays at
        // ten, puts the newest at index 9 and drops the oldest, theme 1.
        for (int i = 1; i <= 10; i++) {
            RecentStore.getInstance(main).addRecent(adapter.items.get(i));
        }
        ThemeItem item = play(0);
        List<ThemeItem> recent = RecentStore.getInstance(main).getRecentList();
        assertEquals(10, recent.size());
        assertEquals(item, recent.get(9));
        assertFalse(recent.contains(adapter.items.get(1)));

        // Each click toggles the favourite and swaps the icon between filled and empty.
        main.favouriteIcon.performClick();
        assertTrue(FavoriteStore.getInstance(main).isFavorite(item));
        assertEquals(R.drawable.ic_icon_favourite, shadowOf(main.favouriteIcon.getDrawable()).getCreatedFromResId());
        main.favouriteIcon.performClick();
        assertFalse(FavoriteStore.getInstance(main).isFavorite(item));
        assertEquals(R.drawable.ic_icon_favourite_emty, shadowOf(main.favouriteIcon.getDrawable()).getCreatedFromResId());
    }

    AlertDialog openTimerDialog() {
        main.findViewById(R.id.sleep_timer).performClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void sleepTimerCountsDownStopsAndIsRemembered() throws Exception {
        play(0);
        // After 60 s of a five-minute timer the text reads 00:04:00.
        openTimerDialog().findViewById(R.id.five_checkbox).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("00:04:00", main.sleepTimerText.getText().toString());
        // Reopening the dialog shows the five-minute choice still checked.
        assertTrue(((CheckBox) openTimerDialog().findViewById(R.id.five_checkbox)).isChecked());
        ShadowDialog.getLatestDialog().dismiss();

        // Four more minutes reach zero: the label goes back to Sleep Time, playback stops, and the
        // saved choice becomes Cancel Timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertEquals("Sleep Time", main.sleepTimerText.getText().toString());
        assertFalse(PlayerState.playing);
        assertFalse(Services.player.mediaPlayer.isPlaying());
        assertEquals("Cancel Timer", main.preferences.preferences.getString("pref_key_selected_time", ""));
    }

    @Test
    public void customTimerTakesHoursAndMinutesAndCancelStopsIt() throws Exception {
        play(0);
        openTimerDialog().findViewById(R.id.customTimer).performClick();
        Dialog custom = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        NumberPicker hours = custom.findViewById(R.id.numberPickerhour);
        NumberPicker minutes = custom.findViewById(R.id.numberPickerminute);
        // The resulting values are read back from the pickers and not assumed from the step
        // counts.
        turn(minutes, 30);
        custom.findViewById(R.id.tcustom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(minutes.getValue() > 1);
        // One second into a timer of H hours and M minutes the text reads H:(M-1):59; for example,
        // 0 h 30 min shows 00:29:59. minutes > 1 keeps M-1 positive.
        assertEquals(String.format("%02d:%02d:59", hours.getValue(), minutes.getValue() - 1), main.sleepTimerText.getText().toString());
        openTimerDialog().findViewById(R.id.customTimer).performClick();
        // Only the hours wheel turns this time; minutes keeps its earlier value, and the same
        // format is expected.
        turn(hours, 1);
        custom.findViewById(R.id.tcustom).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(hours.getValue() > 0);
        assertEquals(String.format("%02d:%02d:59", hours.getValue(), minutes.getValue() - 1), main.sleepTimerText.getText().toString());

        openTimerDialog().findViewById(R.id.canceltimer).performClick();
        // After cancelling, two hours pass with no effect: the label is restored and playback
        // continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(2));
        assertEquals(main.getString(R.string.sleep_timer), main.sleepTimerText.getText().toString());
        assertTrue(PlayerState.playing);
    }

    /** Turns a picker's wheel by some steps, as a fling does (Robolectric draws nothing, so the test runs its scroller). */
    static void turn(NumberPicker picker, int steps) {
        // smoothScroll only starts the scroller; 200 frames of 16 ms, about 3.2 s, let it come to
        // rest.
        picker.smoothScroll(true, steps);
        for (int i = 0; i < 200; i++) {
            picker.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    @Test
    public void focusLossAndCallsPauseAndResumeOnlyWhatTheyPaused() throws Exception {
        play(0);
        AudioManager.OnAudioFocusChangeListener focus = shadowOf(main.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener;
        // A transient loss pauses playback, and the following gain resumes it because the app did
        // the pausing.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertFalse(PlayerState.playing);
        assertFalse(Services.player.mediaPlayer.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertTrue(PlayerState.playing);
        assertTrue(Services.player.mediaPlayer.isPlaying());
        // The user pauses first, so the loss and the gain leave playback paused; the next click
        // resumes it before the call checks.
        main.playPauseMini.performClick();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        assertFalse(PlayerState.playing);
        main.playPauseMini.performClick();

        ShadowTelephonyManager phone = shadowOf(main.getSystemService(TelephonyManager.class));
        // A ringing call pauses playback and sets the play icon; going back to idle resumes
        // playback and sets the pause icon.
        phone.setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertFalse(PlayerState.playing);
        assertFalse(Services.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_icon_play_white, shadowOf(main.playPauseMini.getDrawable()).getCreatedFromResId());
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertTrue(PlayerState.playing);
        assertTrue(Services.player.mediaPlayer.isPlaying());
        assertEquals(R.drawable.ic_icon_pause_white, shadowOf(main.playPauseMini.getDrawable()).getCreatedFromResId());
    }

    /** Clicks the download button without storage permission, then grants it as the system's dialog does. */
    void downloadWithPermission() {
        main.downloadIcon.performClick();
        // The permission is not granted by default, so the click has to request it. Robolectric
        // shows no system dialog, so the test grants the permission and calls
        // onRequestPermissionsResult itself with request code 1.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(View.VISIBLE, main.donutProgress.getVisibility());
    }

    @Test
    public void downloadThenPlaysOfflineAndShowsOnOfflinePage() throws Exception {
        ThemeItem item = play(0);
        downloadWithPermission();
        waitFor(() -> main.downloadIcon.getVisibility() == View.VISIBLE);
        // When the download finishes, the icon shows done, the progress is 100, the sound file has
        // the expected 8044 bytes and the thumbnail exists.
        assertEquals(R.drawable.ic_icon_offlines_done, shadowOf(main.downloadIcon.getDrawable()).getCreatedFromResId());
        assertEquals(100, main.donutProgress.progress);
        assertEquals(8044, new File(item.soundPath).length());
        assertTrue(new File(item.thumbPath).exists());

        // The server is stopped and both networks are disconnected, so playback can only come from
        // the downloaded file.
        server.stop();
        ShadowConnectivityManager network = shadowOf(main.getSystemService(ConnectivityManager.class));
        for (int type : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            network.setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
        }
        main.findViewById(R.id.Offline).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView offline = OfflineFragment.recycler;
        assertEquals(1, offline.getAdapter().getItemCount());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(item.soundPath), new ShadowMediaPlayer.MediaInfo(60000, 0));
        offline.getChildAt(0).performClick();
        settlePanel();
        // The player's data source must be the local sound path, not a URL.
        assertEquals(DataSource.toDataSource(item.soundPath), shadowOf(Services.player.mediaPlayer).getDataSource());
        assertTrue(Services.player.mediaPlayer.isPlaying());
    }

    @Test
    public void failedDownloadShowsErrorAndLetsTryAgain() throws Exception {
        play(0);
        // The server does not serve this path, so the download fails: an error toast appears,
        // downloaded stays false, the icon comes back and the progress view is hidden.
        main.currentSong.soundFile = server.baseUrl() + "sound/none.wav";
        downloadWithPermission();
        waitFor(() -> main.getString(R.string.error).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(main.currentSong.downloaded);
        assertEquals(View.VISIBLE, main.downloadIcon.getVisibility());
        assertEquals(View.GONE, main.donutProgress.getVisibility());
    }
}
