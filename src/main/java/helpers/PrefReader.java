package helpers;

import android.content.SharedPreferences;

import app.fragments.PrefBooleanReader;

public final class PrefReader {
    /** Same as PrefBooleanReader.readPref; callers use this name. */
    public static boolean readPref(StringBuilder sb, String str, SharedPreferences sharedPreferences, boolean z) {
        return PrefBooleanReader.readPref(sb, str, sharedPreferences, z);
    }
}
