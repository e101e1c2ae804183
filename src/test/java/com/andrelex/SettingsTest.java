/*
 * Drives the settings screen and the screens it opens through Robolectric. It checks the daily
 * reminder alarm, the volume dialog, the feedback, privacy and share intents, the language switch,
 * the about and FAQ screens, and the reminder notification. Started activities are read back one
 * at a time from the application shadow's queue through next and nextChosen, so those reads must
 * follow the order of the clicks. The preferences file meditation_pref is shared with the app:
 * tests seed it before building a screen and read it after a click to see what the app wrote.
 */
package com.andrelex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import app.util.AppGlobals;

import com.example.meditationrelaxation.Activity.AboutActivity;
import com.example.meditationrelaxation.Activity.FAQActivity;
import com.example.meditationrelaxation.Activity.LanguageActivity;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Activity.SettingsScreen;
import com.example.meditationrelaxation.wakeup.MainActivityalarm;

/** Settings, language, about, FAQ and the daily reminder. */
public class SettingsTest extends AppTest {

    /**
     * JUnit makes a new test instance for every test method, so these fields are set up again for
     * each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the queue of intents the app started; each getNextStartedActivity call removes and
     * returns the oldest one, or null when the queue is empty.
     */
    private final ShadowApplication shadowApp = shadowOf(app);
    /**
     * Mode 0 is MODE_PRIVATE. This is the file the app itself reads, so values put here decide how
     * the screens start.
     */
    private final SharedPreferences prefs = app.getSharedPreferences("meditation_pref", 0);

    /**
     * languageChanged is static and outlives the activity that set it, so a language test would
     * otherwise leak it into later tests.
     */
    @After
    public void clearLanguageFlag() {
        LanguageActivity.languageChanged = false;
    }

    /**
     * setup() runs create, start, post-create, resume and makes the window visible, so click
     * listeners and the switch state are ready.
     */
    private static SettingsScreen settings() {
        return Robolectric.buildActivity(SettingsScreen.class).setup().get();
    }

    /**
     * peekNextScheduledAlarm gives the earliest scheduled alarm without removing it, or null when
     * none is set.
     */
    private static ShadowAlarmManager.ScheduledAlarm reminderAlarm(Activity activity) {
        return shadowOf((AlarmManager) activity.getSystemService(AlarmManager.class)).peekNextScheduledAlarm();
    }

    /**
     * If no activity was started, intent is null and the getComponent call fails the test with a
     * NullPointerException rather than an assertion message.
     */
    private Intent next(Class<? extends Activity> screen) {
        Intent intent = shadowApp.getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Feedback and share wrap their real intent in a chooser, so this checks the wrapper's action
     * and returns the inner intent from EXTRA_INTENT.
     */
    private Intent nextChosen() {
        Intent chooser = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(NotificationManager.class));
    }

    /**
     * The switch flag is written before the screen is built, because the screen reads it at
     * creation: the switch starts off and no alarm is set.
     */
    @Test
    public void settingsRows() {
        prefs.edit().putBoolean("pref_key_notification_allow", false).commit();
        SettingsScreen screen = settings();
        assertFalse(screen.reminderSwitch.isChecked());
        assertNull(reminderAlarm(screen));

        // Turning the switch on must store true and schedule a repeating wake-up alarm once a day.
        screen.reminderSwitch.performClick();
        assertTrue(prefs.getBoolean("pref_key_notification_allow", false));
        ShadowAlarmManager.ScheduledAlarm alarm = reminderAlarm(screen);
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // The trigger falls at 21:00 local time.
        assertEquals(21, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        // The trigger must be the next 21:00. For example, at 22:30 it is tomorrow's 21:00, 22.5
        // hours ahead; at 20:00 it is today's, one hour ahead.
        long ahead = alarm.getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(ahead > 0 && ahead <= AlarmManager.INTERVAL_DAY);

        // The dialog's seek bar spans the music stream's full range, and moving it to 3 must set
        // that stream to 3.
        screen.volumeLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        SeekBar bar = dialog.findViewById(R.id.volumeSeekBar);
        AudioManager audio = screen.getSystemService(AudioManager.class);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC), bar.getMax());
        bar.setProgress(3);
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // Feedback must go to a mail app through a SENDTO intent with a mailto address.
        screen.feedbackLayout.performClick();
        Intent mail = nextChosen();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        screen.privacyLayout.performClick();
        // The privacy row opens the policy URL taken from the string resource.
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy_url)), shadowApp.getNextStartedActivity().getData());
        screen.aboutUsLayout.performClick();
        next(AboutActivity.class);
        screen.faqLayout.performClick();
        next(FAQActivity.class);
        // None of these rows finish the settings screen; only the back button does.
        screen.reminderLayout.performClick();
        next(MainActivityalarm.class);
        assertFalse(screen.isFinishing());
        screen.backButton.performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void languageChoiceIsAppliedAndShown() {
        // The main screen is built and then stopped first, so restarting it later shows whether it
        // picks up the new language.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        SettingsScreen screen = settings();
        // The language row finishes settings and starts the language screen, which marks English
        // when no language has been chosen yet.
        screen.languageLayout.performClick();
        assertTrue(screen.isFinishing());
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, next(LanguageActivity.class)).setup().get();
        assertTrue(language.englishCheckBox.isChecked());
        assertFalse(language.germanCheckBox.isChecked());

        // Choosing German must store "German" under the key spelled as the app spells it, set the
        // app locale to de_DE, finish, and start a fresh settings screen.
        language.germanCheckBox.performClick();
        assertEquals("German", prefs.getString("pref_key_selected_langugae", null));
        assertEquals(new Locale("de", "DE"), AppGlobals.getLocale());
        assertTrue(language.isFinishing());
        screen = Robolectric.buildActivity(SettingsScreen.class, next(SettingsScreen.class)).setup().get();
        assertEquals("German", screen.languageText.getText().toString());
        // The first child of the volume row is its title, now drawn from the German strings.
        assertEquals("Lautstärke", ((TextView) screen.volumeLayout.getChildAt(0)).getText().toString());
        screen.languageLayout.performClick();
        // Opening the language screen again must show the stored choice.
        language = Robolectric.buildActivity(LanguageActivity.class, next(LanguageActivity.class)).setup().get();
        assertTrue(language.germanCheckBox.isChecked());
        assertFalse(language.englishCheckBox.isChecked());

        // The stopped main screen comes back in German once it restarts.
        main.restart().start().resume();
        assertEquals("Schlaf-Timer", main.get().sleepTimerText.getText().toString());

        // Switching back to English relaunches settings, which shows English text again.
        language.englishCheckBox.performClick();
        screen = Robolectric.buildActivity(SettingsScreen.class, next(SettingsScreen.class)).setup().get();
        assertEquals("Volume", ((TextView) screen.volumeLayout.getChildAt(0)).getText().toString());
    }

    @Test
    public void aboutShowsVersionRatesAndShares() {
        // The about screen shows the version text, rates through a market URI for the package
        // com.andrelex, and shares a text that ends with that package id.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Version 1.0", about.txtversion.getText().toString());
        about.rateApp.performClick();
        assertEquals(Uri.parse("market://details?id=com.andrelex"), shadowApp.getNextStartedActivity().getData());
        about.shareapp.performClick();
        Intent share = nextChosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.andrelex"));
        about.backImg.performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void rateWithoutStoreAppShowsToast() {
        // With checkActivities(true), Robolectric refuses to start an intent that no installed
        // activity handles, so the market link cannot open.
        shadowApp.checkActivities(true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.rateApp.performClick();
        assertNull(shadowApp.getNextStartedActivity());
        // The expected toast text begins with a space.
        assertEquals(" unable to find market app", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void faqListsQuestionsAndAnswers() {
        FAQActivity faq = Robolectric.buildActivity(FAQActivity.class).setup().get();
        // Running the looper lets both RecyclerViews lay out, so their first rows exist as
        // children.
        shadowOf(Looper.getMainLooper()).idle();
        assertFirstRow(faq.meditationList, R.array.questions, R.array.answer);
        assertFirstRow(faq.appList, R.array.questionsMyapp, R.array.answerMyapp);
        faq.back.performClick();
        assertTrue(faq.isFinishing());
    }

    /**
     * Checks that the adapter has one row per question and that row 0 shows the first question and
     * answer. This needs non-empty arrays and at least one laid-out child.
     */
    private void assertFirstRow(RecyclerView list, int questions, int answers) {
        assertEquals(app.getResources().getStringArray(questions).length, list.getAdapter().getItemCount());
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        assertEquals(app.getResources().getStringArray(questions)[0], ((TextView) row.findViewById(R.id.tvQuestion)).getText().toString());
        assertEquals(app.getResources().getStringArray(answers)[0], ((TextView) row.findViewById(R.id.tvAnswer)).getText().toString());
    }

    @Test
    public void reminderPostedAndTapOpensApp() throws Exception {
        // No flag is seeded here, so the switch is on and an alarm is set.
        SettingsScreen screen = settings();
        assertTrue(screen.reminderSwitch.isChecked());
        // Sending the alarm's PendingIntent and running the looper lets its receiver post the
        // reminder: one notification, id 1, on a channel that exists.
        reminderAlarm(screen).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, notifications().size());
        Notification reminder = notifications().getNotification(1);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel(reminder.getChannelId()));
        // Tapping the notification must open the main screen.
        reminder.contentIntent.send();
        next(MainActivity.class);
    }

    @Test
    public void reminderSwitchedOffPostsNothing() throws Exception {
        SettingsScreen screen = settings();
        // One click turns the default-on switch off. The flag is read with default true, so false
        // proves that the app wrote it.
        screen.reminderSwitch.performClick();
        assertFalse(prefs.getBoolean("pref_key_notification_allow", true));
        // The alarm is still scheduled, yet firing it must post nothing, so the stored flag keeps
        // the reminder silent.
        reminderAlarm(screen).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications().size());
    }
}
