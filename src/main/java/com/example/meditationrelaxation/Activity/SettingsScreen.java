/*
 * Settings screen that loads an adaptive banner ad, shows the saved reminder and language choices,
 * and passes each row's clicks to a listener object built with this activity. onCreate sizes the
 * ad container first, then posts SettingsBannerAdTask to the container's queue. loadBannerAd reads
 * adSize, so the sizing step must run before it. The public fields are the state the listeners
 * share with the activity, and scheduleReminder, showVolumeDialog and sendEmail are the calls they
 * can make. The locale is applied before the layout is inflated and again on each resume.
 */
package com.example.meditationrelaxation.Activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppGlobals;

import app.storage.Logger;
import app.ui.listeners.SettingsAdListener;
import app.ui.listeners.CloseScreenListener;
import app.ui.listeners.FaqClickListener;
import app.ui.listeners.FeedbackClickListener;
import app.ui.listeners.NotificationToggleListener;
import app.ui.listeners.OpenAboutListener;
import app.ui.listeners.OpenAlarmListener;
import app.ui.listeners.OpenLanguageListener;
import app.adapter.PrivacyLinkListener;
import app.ui.listeners.VolumeClickListener;
import app.ui.listeners.SettingsBannerAdTask;
import app.ui.listeners.VolumeSeekBarListener;
import app.reminder.PrefsStore;
import app.reminder.ReminderReceiver;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import com.andrelex.R;

import java.util.Calendar;
import java.util.Locale;

public class SettingsScreen extends AppCompatActivity {

    // audio manager
    public AudioManager audioManager = null;
    // /this will initialize volume layout
    public LinearLayout volumeLayout, reminderLayout, languageLayout, aboutUsLayout, faqLayout, feedbackLayout, privacyLayout;
    public ImageView backButton;
    public TextView languageText;
    // /this will initialize alarm switch
    public Switch reminderSwitch;
    // AdMob variables
    public AdView adView;
    public AdSize adSize;
    public FrameLayout adContainer;

    /**
     * Preferences wrapper; onCreate reads the reminder flag and the selected language label from
     * it.
     */
    public PrefsStore preferenceHelper;
    /**
     * Defaults to true when the key is absent, so a first visit shows the switch on and schedules
     * the daily reminder.
     */
    public boolean notificationAllowed;

    /**
     * Builds the same broadcast PendingIntent (request code 0, same target) on every call, so
     * AlarmManager replaces any earlier alarm for it rather than adding another. The alarmSet flag
     * is not read.
     */
    public static void scheduleReminder(SettingsScreen activity, boolean alarmSet, boolean repeating) {
        Intent notifyIntent = new Intent(activity, ReminderReceiver.class);
        AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        // The next 21:00 on the device clock: today, or tomorrow when that time has passed.
        calendar.set(Calendar.HOUR_OF_DAY, 21);
        calendar.set(Calendar.MINUTE, 0);
        // Example: at 22:30 the alarm moves to 21:00 tomorrow; at 08:00 it stays at 21:00 today.
        if (calendar.before(Calendar.getInstance())) calendar.add(Calendar.DAY_OF_MONTH, 1);
        PendingIntent reminderIntent = PendingIntent.getBroadcast(activity, 0, notifyIntent, 0);
        // The one-shot path fires once, 3000 ms from now, on the elapsed-realtime clock, which
        // keeps counting during sleep and wakes the device; it ignores the 21:00 calendar value.
        if (!repeating) {
            alarmManager.set(
                    AlarmManager.ELAPSED_REALTIME_WAKEUP,
                    SystemClock.elapsedRealtime() +
                            3000,
                    reminderIntent);

        } else {
            // The repeating path uses wall-clock time, starting at the computed 21:00 and
            // repeating at a one-day interval.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, reminderIntent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applied before setContentView so the inflated layout's strings come from the chosen
        // locale.
        updateLocale();
        setContentView(R.layout.activity_settings_screen);
        try {
            adContainer = findViewById(R.id.ad_view_container);
            // Determine the screen width (less decorations) to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            // Usually 0 here, because the container has not been measured yet during onCreate.
            float adWidthPixels = adContainer.getWidth();

            // If the ad hasn't been laid out, default to the full screen width
            if (adWidthPixels == 0) {
                adWidthPixels = outMetrics.widthPixels;
            }

            // Converts pixels to dp: 1080 px at density 2.75 gives 392.7, which the cast truncates
            // to 392.
            int adWidth = (int) (adWidthPixels / density);
            adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

            LinearLayout.LayoutParams adContainerLayoutParams = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
            // Reserves the banner's height before any ad loads, so the layout keeps its size when
            // the ad arrives.
            adContainerLayoutParams.height = adSize.getHeightInPixels(this);
            adContainer.setLayoutParams(adContainerLayoutParams);

            // Deferred to the view's message queue; adSize must already be set above when this
            // task runs.
            adContainer.post(new SettingsBannerAdTask(this));
        } catch (Exception e) {
            // Any failure in the ad setup is printed and ignored, so the rest of the screen is
            // still wired up.
            e.printStackTrace();
        }

        volumeLayout = findViewById(R.id.llSetVolume);
        reminderLayout = findViewById(R.id.llSetReminder);
        languageLayout = findViewById(R.id.llLanguageMain);
        languageText = findViewById(R.id.tvSelectedLanguage);
        LinearLayout reminderNotificationLayout = findViewById(R.id.llReminderNotification);
        reminderSwitch = findViewById(R.id.switch1);
        backButton = findViewById(R.id.back);
        aboutUsLayout = findViewById(R.id.llAboutUs);
        faqLayout = findViewById(R.id.llFAQ);
        feedbackLayout = findViewById(R.id.llFeedback);
        privacyLayout = findViewById(R.id.llPrivacypolicy);

        preferenceHelper = PrefsStore.getInstance(this);
        notificationAllowed = preferenceHelper.preferences.getBoolean("pref_key_notification_allow", true);
        // Shows the stored language label, or "English" when nothing has been saved.
        languageText.setText(preferenceHelper.preferences.getString("pref_key_selected_langugae", "English"));
        if (notificationAllowed) {
            reminderSwitch.setChecked(true);
            // Scheduled again each time this screen is created; because the PendingIntent matches,
            // the daily alarm is replaced rather than duplicated.
            scheduleReminder(this, true, true);
        } else {
            reminderSwitch.setChecked(false);
        }

        volumeLayout.setOnClickListener(new VolumeClickListener(this));

        reminderLayout.setOnClickListener(new OpenAlarmListener(this));
        languageLayout.setOnClickListener(new OpenLanguageListener(this));
        // setChecked runs above, before this listener is attached, so setting the initial state
        // does not trigger it.
        reminderSwitch.setOnCheckedChangeListener(new NotificationToggleListener(this));
        backButton.setOnClickListener(new CloseScreenListener(this));

        aboutUsLayout.setOnClickListener(new OpenAboutListener(this));
        faqLayout.setOnClickListener(new FaqClickListener(this));

        feedbackLayout.setOnClickListener(new FeedbackClickListener(this));
        privacyLayout.setOnClickListener(new PrivacyLinkListener(this));
    }

    /**
     * Load banner ads
     */
    public final void loadBannerAd() {
        try {
            // Create an ad.
            adView = new AdView(this);
            // Create ad with add listener
            adView.setAdListener(new SettingsAdListener(this));
            adView.setAdUnitId(getString(R.string.banner_ad_unit_id));
            // Clears any earlier AdView so that repeated loads don't stack banners in the
            // container.
            adContainer.removeAllViews();
            adContainer.addView(adView);

            // Loading the ad before the container has been laid out can result in improper
            // ad sizing, so this method is called from adContainer.post().
            adView.setAdSize(adSize);
            AdRequest.Builder builder = null;
            // Debug builds add a test device ID from resources to the request; other builds send a
            // plain request.
            if (Logger.debugEnabled) {
                builder = new AdRequest.Builder();
                builder.addTestDevice(getString(R.string.test_device_ashush));
            } else builder = new AdRequest.Builder();
            AdRequest request = builder.build();
            adView.loadAd(request);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showVolumeDialog(Context context) {
        //create a dialog
        final Dialog dialog = new Dialog(context);
        //set content of dialog
        dialog.setContentView(R.layout.dialog_volume);
        //Initialize dialog widgets
        final SeekBar volumeControl = dialog.findViewById(R.id.volumeSeekBar);
        try {
            // The seek bar's range is the music stream's maximum and it starts at the current
            // music volume; if no AudioManager is returned, the bar keeps its layout defaults.
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                volumeControl.setMax(audioManager.getStreamMaxVolume(
                        AudioManager.STREAM_MUSIC));
                volumeControl.setProgress(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
            }

            // Slider changes go to VolumeSeekBarListener, built with this activity, whose
            // audioManager field is set above.
            volumeControl.setOnSeekBarChangeListener(new VolumeSeekBarListener(this));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Skips showing the dialog while the activity is finishing, since a dialog needs a live
        // activity window.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    public void sendEmail(String message, String subject) {
        // ACTION_SENDTO with a mailto URI limits the chooser to apps that handle email; the
        // subject and body go in as extras.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", "feedback@mail.example", null));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, getString(R.string.send_email)));
    }

    @Override
    public void attachBaseContext(Context base) {
        // The base context passes through AppGlobals.configureBaseContext before the activity uses
        // it, as in the other screens.
        super.attachBaseContext(AppGlobals.configureBaseContext(base));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Only forwards to super; updateLocale calls it directly after changing the resources.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied again on each resume so the screen picks up a language chosen in another screen.
        updateLocale();
    }

    public void updateLocale() {
        Locale locale = AppGlobals.getLocale();
        Resources resources = getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        // Writes the locale from AppGlobals into the shared Resources configuration;
        // updateConfiguration then applies it to later resource lookups.
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);
        onConfigurationChanged(configuration);
    }
}
