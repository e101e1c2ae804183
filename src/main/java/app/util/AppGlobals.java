package app.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

import app.downloader.request.RequestBuilder;
import app.mixer.action.ConfirmCallback;
import app.mixer.dialog.CancelClickListener;
import app.mixer.dialog.ConfirmClickListener;
import app.reminder.PrefsStore;
import com.franmontiel.localechanger.LocaleChangerDelegate;

/**
 * Static state and helpers shared across the app: the locale delegate, the mixer's timer state and
 * preferences, the download request factory and the confirm dialog.
 */
public final class AppGlobals {

    /**
     * The locale delegate; set once by MyApplication.
     */
    public static LocaleChangerDelegate localeDelegate;

    /**
     * The mixer's preferences (file "PREF"); set by the first user when null.
     */
    public static SharedPreferences mixerPrefs;

    /**
     * The mixer's custom timer hour and minute.
     */
    public static int customTimerHours, customTimerMinutes;

    /**
     * The last stored mixer timer label.
     */
    public static String selectedMixerTimer;

    /**
     * The preferences wrapper the mixer's timer options write to.
     */
    public static PrefsStore prefsStore;

    /**
     * The intent to PlayService that the timer options reuse.
     */
    public static Intent playServiceIntent;

    /**
     * The mixer's custom timer dialog.
     */
    public static Dialog customTimerDialog;

    /**
     * Wraps a base context with the app's locale.
     */
    public static Context configureBaseContext(Context base) {
        if (localeDelegate == null || localeDelegate.currentLocale == null) {
            return base;
        }
        Configuration configuration = new Configuration(base.getResources().getConfiguration());
        configuration.setLocale(localeDelegate.currentLocale);
        return base.createConfigurationContext(configuration);
    }

    /**
     * The state of network type 0 (mobile) or 1 (Wi-Fi); DISCONNECTED where the device has no such
     * network, as a Wi-Fi-only tablet has no mobile one.
     */
    public static NetworkInfo.State networkState(ConnectivityManager manager, int type) {
        NetworkInfo info = manager.getNetworkInfo(type);
        return info == null ? NetworkInfo.State.DISCONNECTED : info.getState();
    }

    /**
     * The locale the app currently shows.
     */
    public static Locale getLocale() {
        return localeDelegate.currentLocale;
    }

    /**
     * A new download request builder for url, saved as dirPath/fileName.
     */
    public static RequestBuilder download(String url, String dirPath, String fileName) {
        return new RequestBuilder(url, dirPath, fileName);
    }

    /**
     * Throws a NullPointerException with the message when the object is null.
     */
    public static void checkNotNull(Object object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
    }

    /**
     * Shows a confirm dialog; the positive button calls onConfirm, the negative one onCancel.
     */
    public static void showConfirmDialog(Context context, boolean cancelable, String title, String message, String positive,
                         String negative, ConfirmCallback callback) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setCancelable(cancelable).setPositiveButton(positive, null).setNegativeButton(negative, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ConfirmClickListener(dialog, callback));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new CancelClickListener(dialog, callback));
    }

    /**
     * Reads a string from the mixer's preferences.
     */
    public static String getMixerString(String key, String def) {
        return mixerPrefs.getString(key, def);
    }
}
