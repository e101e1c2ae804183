/*
 * Tests the app start: the application class and default locale, the splash screen's two paths
 * chosen by the is_first_time flag in meditation_pref, the Start button, and the three-page intro.
 * On a first run the splash goes straight to the intro. On later runs it waits before opening the
 * main screen, unless Start is pressed. Agreeing in the intro clears the flag, so the next start
 * takes the later-run path.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

import app.util.AppGlobals;

import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Activity.SplashActivityNew;
import com.example.meditationrelaxation.Activity.helpActivity;
import com.example.meditationrelaxation.Application.MyApplication;

/** The app start (splash, first and later runs, Start button) and the intro. */
public class StartTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);

    /**
     * The application holds the splash screen in a static field; clearing it stops a finished
     * activity from carrying over into the next test.
     */
    @After
    public void clearSplash() {
        MyApplication.splashActivity = null;
    }

    /**
     * commit writes synchronously, so the flag is set before the splash reads it at creation.
     */
    private void laterRun() {
        app.getSharedPreferences("meditation_pref", 0).edit().putBoolean("is_first_time", false).commit();
    }

    private static void assertStarts(Class<? extends Activity> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    /**
     * No flag is set, so this is a first run: the intro starts at once, and the app starts in
     * en_US.
     */
    @Test
    public void firstRunOpensIntro() {
        assertTrue(app instanceof MyApplication);
        assertEquals(new Locale("en", "US"), AppGlobals.getLocale());
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        assertStarts(helpActivity.class, shadowApp.getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterRunOpensMainAfterTheWait() {
        laterRun();
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        // Nothing starts within 1400 ms, and the main screen starts by 1500 ms. The splash delay
        // is therefore over 1400 ms and at most 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowApp.getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertStarts(MainActivity.class, shadowApp.getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startButtonOpensMainOnceAtOnce() {
        laterRun();
        SplashActivityNew splash = Robolectric.buildActivity(SplashActivityNew.class).setup().get();
        // Start opens the main screen at once and finishes the splash. The two seconds that follow
        // check that the delayed start does not open a second main screen.
        splash.btnSPlashmain.performClick();
        assertStarts(MainActivity.class, shadowApp.getNextStartedActivity());
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowApp.getNextStartedActivity());
    }

    @Test
    public void introPagesPrivacyAndAgree() {
        // The intro has three pages with one dot each; the button reads CONTINUE until the last
        // page.
        helpActivity intro = Robolectric.buildActivity(helpActivity.class).setup().get();
        assertEquals(3, intro.introPager.getAdapter().getCount());
        assertEquals(3, ((LinearLayout) intro.findViewById(R.id.viewPagerCountDots)).getChildCount());
        assertEquals("CONTINUE", intro.nextButton.getText().toString());
        intro.nextButton.performClick();
        intro.nextButton.performClick();
        // Running the looper lets the pager's scroll settle on page 2, where the button text
        // becomes I AGREE.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, intro.introPager.getCurrentItem());
        assertEquals("I AGREE", intro.nextButton.getText().toString());

        // The privacy link inside the pager opens the policy URL in a viewer.
        intro.introPager.findViewById(R.id.tvPrivacy).performClick();
        Intent privacy = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy_url)), privacy.getData());

        // Agreeing writes is_first_time false, starts the main screen and finishes the intro.
        intro.nextButton.performClick();
        assertFalse(app.getSharedPreferences("meditation_pref", 0).getBoolean("is_first_time", true));
        assertStarts(MainActivity.class, shadowApp.getNextStartedActivity());
        assertTrue(intro.isFinishing());
    }
}
