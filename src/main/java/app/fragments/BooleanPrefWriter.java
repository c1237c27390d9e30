package app.fragments;

import android.content.SharedPreferences;

public final class BooleanPrefWriter {
    /**
     * Finishes the key in sb with str (a level number) and puts the flag z under it. Nothing is
     * applied here; the callers apply the editor themselves.
     */
    public static void appendAndPut(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        sb.append(str);
        editor.putBoolean(sb.toString(), z);
    }

    /** Same as appendAndPut; callers use both names. */
    public static void putBooleanKey(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        appendAndPut(sb, str, editor, z);
    }

    /** Same as appendAndPut; callers use both names. */
    public static void write(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        appendAndPut(sb, str, editor, z);
    }
}
