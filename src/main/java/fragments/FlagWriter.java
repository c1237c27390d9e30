package fragments;

import android.content.SharedPreferences;

import app.fragments.PrefWriter2;

public final class FlagWriter {
    /** Same as PrefWriter2.putFlag (not applied); callers use this name. */
    public static void putFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        PrefWriter2.putFlag(sb, str, editor, z);
    }
}
