/*
 * Sets up the whole process and holds the shared ad logic. onCreate starts the ad, Firebase and
 * crash-reporting SDKs, reads cached settings into static fields, creates the interstitial, sets a
 * per-process WebView data directory on Android P and later, and builds the LocaleChangerDelegate
 * into AppGlobals. Screens call loadInterstitialAd or loadInterstitialForAction: a loaded
 * interstitial is shown; otherwise a load is started and the requested action (play a track, or
 * open the main or mixer screen) runs at once. The context, listener, adPosition and adType set by
 * those calls are the state the play methods read, and splashActivity must be set before
 * openMainActivity runs.
 */
package com.example.meditationrelaxation.Application;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;
import android.util.Log;
import android.webkit.WebView;

import app.util.AppGlobals;

import com.crashlytics.android.Crashlytics;
import com.franmontiel.localechanger.AppLocaleChanger;
import com.franmontiel.localechanger.DefaultResolvedLocalePair;
import com.franmontiel.localechanger.LocaleChangerDelegate;
import com.franmontiel.localechanger.LocalePersistor;
import com.franmontiel.localechanger.LocalePreference;
import com.franmontiel.localechanger.LocaleResolver;
import com.franmontiel.localechanger.UnsupportedLocaleException;
import com.franmontiel.localechanger.matcher.ClosestMatchingAlgorithm;
import com.franmontiel.localechanger.matcher.MatchingAlgorithm;
import com.franmontiel.localechanger.matcher.MatchingLocales;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import app.ads.InterstitialListener;
import app.storage.Logger;
import app.home.HomePageFragment;
import app.home.NoOpCallback;
import app.reminder.PrefsStore;

import com.andrelex.R;
import com.example.meditationrelaxation.Activity.MainActivity;
import com.example.meditationrelaxation.Activity.SplashActivityNew;
import com.example.meditationrelaxation.mixer.activity.MixerActivity;
import com.google.firebase.FirebaseApp;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class MyApplication extends Application {
    /**
     * Set in onCreate; openMainActivity and openMixerActivity build their intents from it.
     */
    public static MyApplication instance;
    public static SplashActivityNew splashActivity;
    /**
     * Locales the app can switch to; the first entry, en_US, is the fallback when no system locale
     * matches.
     */
    public static final List<Locale> supportedLocales = Arrays.asList(
            new Locale("en", "US"),
            new Locale("ar", "IQ"),
            new Locale("es", "ES"),
            new Locale("de", "DE"),
            new Locale("fr", "FR"),
            new Locale("ru", "RU"),
            new Locale("it", "IT"),
            new Locale("pt", "PT"),
            new Locale("ja", "JP"),
            new Locale("nl", "NL"),
            new Locale("zh", "CN")
    );

    /**
     * Filled from preferences in onCreate: checkUpdateApp defaults to 0 and apiCallInterval to
     * 120, which is read as an int and widened to long.
     */
    public static int checkUpdateApp;
    public static boolean mixerDownloadRunning;
    public static long apiCallInterval;

    /**
     * Set by the loadInterstitial* calls; playSelected and playSelectedAndNotify read adPosition,
     * context and listener.
     */
    public int adType, adPosition;
    public InterstitialAd interstitialAd;
    public Context context;
    public HomePageFragment.Listener listener;

    public void openMainActivity() {
        Intent i = new Intent(instance, com.example.meditationrelaxation.Activity.MainActivity.class);
        // NEW_TASK is required when an activity is started from the Application context rather
        // than from an Activity.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Expects the splash screen to have stored itself in splashActivity; it is finished after
        // MainActivity is started.
        MyApplication.splashActivity.finish();
    }

    public void openMixerActivity() {
        Intent i = new Intent(instance, MixerActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    public final void requestInterstitial() {
        Log.d("AdTest", "requestInterstitial");
        try {
            // Only logs until loadInterstitial has created the ad object.
            if (interstitialAd != null) {
                AdRequest.Builder builder;
                if (Logger.debugEnabled) {
                    builder = new AdRequest.Builder();
                    builder.addTestDevice(getString(R.string.test_device_ashush));
                } else {
                    builder = new AdRequest.Builder();
                }
                AdRequest request = builder.build();
                interstitialAd.loadAd(request);

            } else
                Log.d("AdTest", "requestInterstitial Null");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LocaleChangerDelegate localeDelegate = AppGlobals.localeDelegate;
        // Applies the chosen locale again after any system configuration change, so the system
        // locale doesn't replace it.
        localeDelegate.appLocaleChanger.change(localeDelegate.currentLocale);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Locale locale = null;
        // SDK setup failures are printed and ignored, so the settings and locale setup below still
        // run.
        try {
            String appId = getString(R.string.admob_app_id);
            MobileAds.initialize(this, appId);
            FirebaseApp.initializeApp(this);
            Fabric.with(this, new Crashlytics());


        } catch (Exception e) {
            e.printStackTrace();
        }


        checkUpdateApp = PrefsStore.getInstance(MyApplication.this).preferences.getInt("pref_key_check_update_app", 0);
        apiCallInterval = PrefsStore.getInstance(MyApplication.this).preferences.getInt("pref_key_api_time_interval", 120);
        Log.d("apicalltime", "apicalltime : " + apiCallInterval);
        loadInterstitial();
        // From Android P, processes can't share a WebView data directory, so any process other
        // than the main one (whose name equals the package name) gets its own suffix.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = null;
            ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo processInfo : processes) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    processName = processInfo.processName;
                    break;
                }
            }
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }

        Context applicationContext = getApplicationContext();
        List<Locale> supportedLocales = MyApplication.supportedLocales;
        ClosestMatchingAlgorithm matchingAlgorithm = new ClosestMatchingAlgorithm();
        LocalePreference localePreference = LocalePreference.PreferSupportedLocale;
        // Locale setup must run only once per process; a second run throws.
        if (AppGlobals.localeDelegate != null) {
            throw new IllegalStateException("LocaleChanger is already initialized");
        }
        LocalePersistor localePersistor = new LocalePersistor(applicationContext);
        List<Locale> systemLocales;
        // Collects the system locale list: the full LocaleList on Android N and later, only the
        // default locale before that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList defaultLocales = LocaleList.getDefault();
            systemLocales = new ArrayList<>();
            for (int index = 0; index < defaultLocales.size(); index++) {
                systemLocales.add(defaultLocales.get(index));
            }
        } else {
            systemLocales = Collections.singletonList(Locale.getDefault());
        }
        LocaleResolver localeResolver = new LocaleResolver(supportedLocales, systemLocales, matchingAlgorithm, localePreference);
        AppLocaleChanger appLocaleChanger = new AppLocaleChanger(applicationContext);
        AppGlobals.localeDelegate = new LocaleChangerDelegate(localePersistor, localeResolver, appLocaleChanger);
        LocaleChangerDelegate localeDelegate = AppGlobals.localeDelegate;
        // Use the persisted locale if it is still supported
        Locale persistedLocale = localeDelegate.persistor.load();
        // A saved locale is used if the resolver accepts it; an UnsupportedLocaleException leaves
        // locale null, and matching below takes over.
        if (persistedLocale != null) {
            try {
                localeDelegate.currentLocale = localeDelegate.resolver.resolve(persistedLocale);
                locale = persistedLocale;
            } catch (UnsupportedLocaleException ignored) {}
        }
        // Otherwise resolve a locale from the supported and system locales
        if (locale == null) {
            LocaleResolver currentResolver = localeDelegate.resolver;
            MatchingAlgorithm algorithm = currentResolver.matchingAlgorithm;
            MatchingLocales matchingLocales = algorithm.findDefaultMatch(currentResolver.supportedLocales, currentResolver.systemLocales);
            DefaultResolvedLocalePair localePair;
            // When the matcher finds nothing, both halves of the pair are the first supported
            // locale, en_US.
            if (matchingLocales != null) {
                Locale supportedLocale = matchingLocales.supportedLocale;
                Locale resolvedLocale = matchingLocales.getPreferredLocale(currentResolver.preference);
                localePair = new DefaultResolvedLocalePair(supportedLocale, resolvedLocale);
            } else {
                Locale supportedLocale = currentResolver.supportedLocales.get(0);
                Locale resolvedLocale = currentResolver.supportedLocales.get(0);
                localePair = new DefaultResolvedLocalePair(supportedLocale, resolvedLocale);
            }
            localeDelegate.currentLocale = localePair.resolvedLocale;
            // Only the supported half is saved, so the next start resolves it again through the
            // persisted-locale branch.
            localeDelegate.persistor.save(localePair.supportedLocale);
        }
        // Applied on both paths, so the app's resources use currentLocale from startup.
        localeDelegate.appLocaleChanger.change(localeDelegate.currentLocale);
    }

    /**
     * Load interstitial ads
     */
    public void loadInterstitialAd(Context context, HomePageFragment.Listener listener, int _position, int _adType) {
        Log.d("AdTest", "LoadInterstitialAd My Creation : " + _adType);
        try {
            adType = _adType;
            this.context = context;
            this.listener = listener;
            adPosition = _position;

            // A ready ad is shown and the action is not run here. Otherwise a load is started (the
            // ad is created if needed) and the action runs at once: adType 2 plays and notifies
            // the listener, 3 only plays, and other values do nothing.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (interstitialAd == null) {
                    loadInterstitial();
                } else if (!interstitialAd.isLoaded()) {
                    requestInterstitial();
                }

                if (adType == 2) {
                    playSelectedAndNotify();
                } else if (adType == 3) {
                    playSelected();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public void loadInterstitialForAction(String path, int adType) {
        Log.d("AdTest", "LoadInterstitialAd My Creation : " + adType);
        try {
            this.adType = adType;

            // Same show-or-proceed pattern for navigation: with no ready ad, adType 0 opens
            // MainActivity and 1 opens MixerActivity.
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                if (interstitialAd == null) {
                    loadInterstitial();
                } else if (!interstitialAd.isLoaded()) {
                    requestInterstitial();
                }

                if (adType == 0) {
                    openMainActivity();
                } else if (adType == 1) {
                    openMixerActivity();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * To get Name of track from Path
     */
    public static String getNameFromPath(String string) {
        // Example: "music/rain/track.mp3" gives "track.mp3"; with no slash, lastIndexOf returns
        // -1, so the whole string comes back, and a null path throws NullPointerException.
        Log.i("getNameFromPath", "path :: " + string.substring(string.lastIndexOf("/") + 1));
        return string.substring(string.lastIndexOf("/") + 1);
    }


    /**
     * Load ads
     */
    public void loadInterstitial() {
        Log.d("AdTest", "LoadInterstitialAd My Creation");
        try {
            // Each call creates a new InterstitialAd that replaces any earlier one, then requests
            // its first ad right away.
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getString(R.string.admob_interstitial_adv));

            interstitialAd.setAdListener(new InterstitialListener(this));
            requestInterstitial();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * context must be a MainActivity and listener a NoOpCallback, or the casts throw
     * ClassCastException; the steps set the track, start it, save it, then notify the listener.
     */
    public void playSelectedAndNotify() {
        ((MainActivity) context).setNowPlaying(adPosition);
        ((MainActivity) context).startPlayback();
        ((MainActivity) context).saveCurrentSong();
        ((NoOpCallback) listener).call();
    }

    /**
     * Same steps as playSelectedAndNotify, without the listener call.
     */
    public void playSelected() {
        ((MainActivity) context).setNowPlaying(adPosition);
        ((MainActivity) context).startPlayback();
        ((MainActivity) context).saveCurrentSong();
    }

}
