package helpers;

import android.content.SharedPreferences;

public final class PrefReader {
    /**
     * Finishes the key in sb with str and reads it as a boolean, z when the key is absent.
     */
    public static boolean readPref(StringBuilder sb, String str, SharedPreferences sharedPreferences, boolean z) {
        sb.append(str);
        return sharedPreferences.getBoolean(sb.toString(), z);
    }
}
