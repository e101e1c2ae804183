/*
 * Forwards messages to Log.d only while the static debugEnabled flag is true.
 */
package app.storage;

import android.util.Log;

public class Logger {

    public static boolean debugEnabled;

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, "" + msg);
        }
    }
}
