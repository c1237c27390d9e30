package app.fragments;

import android.content.SharedPreferences;

public final class PrefFlagWriter {
    /**
     * Finishes the key in sb with str (a level number) and puts the flag z under it. Nothing is
     * applied here; the callers apply the editor themselves.
     */
    public static void putFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        sb.append(str);
        editor.putBoolean(sb.toString(), z);
    }

    /** Same as putFlag; callers use both names. */
    public static void writeFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void appendAndPutBoolean(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }
}
