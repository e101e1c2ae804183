/*
 * Builds MainActivity directly or through the splash screen and checks its five-page pager, its
 * bottom buttons and back key, survival of a recreate, the update check, and the background shown
 * for each playing mode. It extends AppTest rather than CatalogueTest, so no catalogue server is
 * started here. The current page is read from the static MainActivity.viewPager after each action,
 * and clearUpdateState resets the update statics after every test.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import app.reminder.PrefsStore;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Activity.SplashActivityNew;
import com.example.meditationrelaxation.Application.MyApplication;
import com.example.meditationrelaxation.updatemanager.UpdateManager;
import com.example.meditationrelaxation.view.VusikView;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import me.sangs.time.sky.view.SkyTimeBackgroundView;

/** The main screen opens from the launcher, and its page buttons and back key move between pages. */
public class MainScreenTest extends AppTest {

    @Test
    public void splashOpensMainScreenWithFivePages() {
        // Clearing the first-time flag makes the splash take the returning-user path, which the
        // test expects to go straight to MainActivity.
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("is_first_time", false).commit();
        Robolectric.buildActivity(SplashActivityNew.class).setup();
        // Two seconds of looper time let the splash's delayed start run; Robolectric records the
        // started intent rather than launching it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // The recorded intent is passed on, so the main screen starts as the splash would start
        // it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, MainActivity.viewPager.getAdapter().getCount());
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        // The now-playing panel starts hidden, since nothing is playing yet.
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, main.slidingLayout.getPanelState());
        assertNotNull(main.findViewById(R.id.Feverite));
    }

    @Test
    public void theSystemRecreatesTheMainScreenWithItsPages() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and builds a new one, as on a configuration change; the
        // buttons must still drive the pager after it.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        MainActivity main = controller.get();
        main.findViewById(R.id.Feverite).performClick();
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        main.findViewById(R.id.Meditate).performClick();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
    }

    @Test
    public void pageButtonsAndBackMoveBetweenPages() {
        // Granting storage access first keeps a permission prompt from taking over the activity
        // during the taps.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Feverite opens page 1, Offline page 3 and search page 4; each back press from a page
        // other than 0 returns to page 0, which the Meditate button also shows.
        main.findViewById(R.id.Feverite).performClick();
        assertEquals(1, MainActivity.viewPager.getCurrentItem());
        main.onBackPressed();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());
        main.findViewById(R.id.Offline).performClick();
        assertEquals(3, MainActivity.viewPager.getCurrentItem());
        main.onBackPressed();
        main.findViewById(R.id.search).performClick();
        assertEquals(4, MainActivity.viewPager.getCurrentItem());
        main.onBackPressed();
        main.findViewById(R.id.Meditate).performClick();
        assertEquals(0, MainActivity.viewPager.getCurrentItem());

        // Back on page 0 arms the exit instead of finishing. After 2100 ms the next back still
        // doesn't finish, so the test takes the arming to have lapsed; a second back right after
        // it finishes.
        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @After
    public void clearUpdateState() {
        // checkUpdateApp and UpdateManager.instance are static, so they are reset after each test,
        // whatever value the test set.
        MyApplication.checkUpdateApp = 0;
        UpdateManager.instance = null;
    }

    @Test
    public void updateCheckReportsNoUpdate() {
        // A value of 1 turns the update check on for the next MainActivity.
        MyApplication.checkUpdateApp = 1;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertSame(UpdateManager.instance, main.updateManager);
        // With no update offered, the manager logs "No Update available" under its tag and starts
        // no activity.
        assertTrue(ShadowLog.getLogsForTag("InAppUpdateManager").stream().anyMatch(log -> log.msg.equals("No Update available")));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Asserts that of the backgrounds only this one shows. */
    static void assertShows(MainActivity main, View shown) {
        // The eight background views; exactly the one given must be VISIBLE and all the others
        // GONE.
        for (View background : new View[]{main.viewAnimator, main.kenBurnsView, main.vusikView, main.skyTimeBackground,
                main.gravView, main.rippleBackground, main.snowView, main.snowFallView}) {
            assertEquals(background == shown ? View.VISIBLE : View.GONE, background.getVisibility());
        }
    }

    @Test
    public void eachModeShowsItsBackgroundAnimating() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Modes map to backgrounds as checked below: 1 the view animator, 2 Ken Burns, 3 the
        // thunder view, 4 the sky, 5 the gravity view, 6 ripples, 7 snowfall and 8 snow.
        main.setNowPlaying(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertShows(main, main.viewAnimator);
        // After one second of animation the first circle has faded below full alpha and grown past
        // scale 1.
        assertTrue(MainActivity.circleOne.getAlpha() < 1f && MainActivity.circleOne.getScaleX() > 1f);
        main.setNowPlaying(2);
        assertShows(main, main.kenBurnsView);

        main.setNowPlaying(3);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertShows(main, main.vusikView);
        VusikView.Thunder thunder = VusikView.getThunders(main.vusikView)[0];
        float y = thunder.y;
        // Some thunder's y must change, which shows the thunder view is drawing frames on its own.
        PlayerTest.waitFor(() -> thunder.y != y);

        main.setNowPlaying(5);
        assertShows(main, main.gravView);
        assertTrue(main.gravView.running);
        // Leaving mode 3 stops the thunder view.
        assertFalse(main.vusikView.active);
        main.setNowPlaying(6);
        assertShows(main, main.rippleBackground);
        assertTrue(main.rippleBackground.isRippleAnimationRunning());
        main.setNowPlaying(8);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertShows(main, main.snowView);
        assertNotNull(main.snowView.snowflakes);
        main.setNowPlaying(7);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertShows(main, main.snowFallView);
        assertNotNull(main.snowFallView.snowflakes);

        // The sky moves without end: it is laid out and checked without the looper, and hidden again before the looper runs.
        main.setNowPlaying(4);
        assertShows(main, main.skyTimeBackground);
        // Measuring and laying out by hand gives the sky view a size without running the looper,
        // so its move animator can start and be checked.
        View screen = main.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        assertTrue(SkyTimeBackgroundView.getMoveAnimator(main.skyTimeBackground).isRunning());
        // Mode 1 stops the sky before the looper runs; otherwise the endless animation would keep
        // idle() from returning.
        main.setNowPlaying(1);
        assertFalse(main.skyTimeBackground.moving);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
