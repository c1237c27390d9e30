// Stand-in for WorkManager's Logger: get() gives the shared logger, debug() logs at debug level.
package app.logging;

import android.util.Log;

public final class WorkLogger {
    public static final WorkLogger instance = new WorkLogger();

    public static WorkLogger get() {
        return instance;
    }

    /**
     * Always logs here, where WorkManager's default INFO level drops debug messages.
     */
    public final void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
