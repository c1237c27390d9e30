package app.fragments;

import android.content.SharedPreferences;

public final class PrefHelper {
    /**
     * Finishes the key in sb with str (a level number) and puts the flag z under it. Nothing is
     * applied here; the callers apply the editor themselves.
     */
    public static void saveBoolean(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        sb.append(str);
        editor.putBoolean(sb.toString(), z);
    }
}
