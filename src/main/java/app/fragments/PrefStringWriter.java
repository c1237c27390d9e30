package app.fragments;

import android.content.SharedPreferences;

public final class PrefStringWriter {
    /**
     * Finishes the key in sb with str and stores str2 under it. Nothing is applied here: the
     * callers apply the editor once, in their last branch. Returns a fresh builder holding the
     * prefix str3.
     */
    public static StringBuilder putAndAppend(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        sb.append(str);
        editor.putString(sb.toString(), str2);
        return new StringBuilder().append(str3);
    }
}
