// Stand-in for Play Billing's logging helper: warn() and info() to the Android log.
package logging;

import android.util.Log;

public final class Logger {

    public static void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }
}
