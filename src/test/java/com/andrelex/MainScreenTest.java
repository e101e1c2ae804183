package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.reminder.PrefsStore;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Activity.SplashActivityNew;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/** Job 3: the main screen opens from the launcher, and its page buttons and back key move between pages. */
public class MainScreenTest extends AppTest {

    @Test
    public void splashOpensMainScreenWithFivePages() {
        PrefsStore.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().putBoolean("is_first_time", false).commit();
        Robolectric.buildActivity(SplashActivityNew.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, MainActivity.viewPager.getAdapter().getCount());
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        assertEquals(SlidingUpPanelLayout.PanelState.HIDDEN, main.slidingLayout.getPanelState());
        assertNotNull(main.findViewById(R.id.Feverite));
    }

    @Test
    public void pageButtonsAndBackMoveBetweenPages() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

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

        main.onBackPressed();
        assertFalse(main.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
