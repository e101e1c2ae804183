package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.home.HomeFragment2;
import app.player.state.PlayerState;
import stubs.server.CatalogueServer;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.api.APIClient;
import com.example.meditationrelaxation.services.Notification_Service_class;
import com.example.meditationrelaxation.services.Services;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Jobs 10-16: the player of the main screen, fed by the catalogue stand-in. */
public class PlayerTest extends AppTest {

    CatalogueServer server;
    MainActivity main;

    @Before
    public void openMainScreen() throws Exception {
        server = CatalogueServer.start(0);
        APIClient.baseUrl = server.baseUrl();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> home().categoryRecycler.getChildCount() > 0);
    }

    @After
    public void stop() {
        server.stop();
        Services.reset();
        PlayerState.playing = false;
    }

    HomeFragment2 home() {
        return (HomeFragment2) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeFragment2).findFirst().get();
    }

    /** Idles the main looper until the condition holds, giving the HTTP threads up to 5 s. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Plays the first theme of the first home strip, its sound registered with the player's shadow. */
    void playFirstTheme() throws Exception {
        RecyclerView strip = home().categoryRecycler.getChildAt(0).findViewById(R.id.category_custom);
        waitFor(() -> strip.getChildCount() > 0);
        app.adapter.ItemAdapter adapter = (app.adapter.ItemAdapter) strip.getAdapter();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(adapter.items.get(0).soundFile), new ShadowMediaPlayer.MediaInfo(60000, 0));
        strip.getChildAt(0).performClick();
        settlePanel();
    }

    /** Runs the panel's slide to its end: Robolectric draws nothing, so nothing else calls computeScroll. */
    void settlePanel() {
        for (int i = 0; i < 60; i++) {
            main.slidingLayout.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    /** Runs the notification service with the intent the app last started it with. */
    ServiceController<Notification_Service_class> runNotificationService() {
        Intent intent;
        Intent last = null;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(Notification_Service_class.class.getName())) {
                last = intent;
            }
        }
        return Robolectric.buildService(Notification_Service_class.class, last).create().startCommand(0, 1);
    }

    @Test
    public void playsPausesSeeksAndCloses() throws Exception {
        playFirstTheme();
        assertEquals(SlidingUpPanelLayout.PanelState.EXPANDED, main.slidingLayout.getPanelState());
        assertEquals(PlayerState.currentItem.themeName, main.radioName.getText().toString());
        assertTrue(PlayerState.playing);
        assertTrue(Services.player.mediaPlayer.isPlaying());

        ServiceController<Notification_Service_class> service = runNotificationService();
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        View shown = notification.contentView.apply(RuntimeEnvironment.getApplication(), new FrameLayout(main));
        assertEquals(PlayerState.currentItem.themeName, ((TextView) shown.findViewById(R.id.tv_title)).getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long position = Services.player.getCurrentPosition();
        main.findViewById(R.id.nxt).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position + 5000, Services.player.getCurrentPosition(), 50);
        main.findViewById(R.id.pre).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(position, Services.player.getCurrentPosition(), 50);

        main.playPauseMini.performClick();
        assertFalse(PlayerState.playing);
        assertFalse(Services.player.mediaPlayer.isPlaying());
        main.playPauseMain.performClick();
        assertTrue(Services.player.mediaPlayer.isPlaying());
        shown.findViewById(R.id.iv_playpause).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerState.playing);

        main.findViewById(R.id.play_pause_close).performClick();
        settlePanel();
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, main.slidingLayout.getPanelState());
        assertFalse(Services.player.mediaPlayer.isPlaying());
        assertEquals(Notification_Service_class.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());
        service.destroy();
        assertEquals(0, shadowOf(main.getSystemService(NotificationManager.class)).size());
    }
}
