// Stand-in for play-core's logger (minified q3.y): h() logs info, f() logs an error, both with format arguments.
package q3;

import android.util.Log;

import java.util.Locale;

public final class y {
    public final String tag;

    public y(String tag) {
        this.tag = tag;
    }

    public final void h(String format, Object... args) {
        Log.i(this.tag, String.format(Locale.US, format, args));
    }

    public final void f(String format, Object... args) {
        Log.e(this.tag, String.format(Locale.US, format, args));
    }
}
