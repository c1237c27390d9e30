// Stand-in for androidx.tracing's Trace.isEnabled(): whether system tracing is on.
package app.json;

import android.os.Trace;

public final class TraceFlags {
    public static boolean isEnabled() {
        // Needs API 29 here; androidx's Trace.isEnabled also works below it.
        return Trace.isEnabled();
    }
}
