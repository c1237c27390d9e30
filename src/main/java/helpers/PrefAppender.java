package helpers;

import android.content.SharedPreferences;

public final class PrefAppender {
    /**
     * Stores str2 under str, not yet applied, and starts the next key with the prefix str3.
     */
    public static StringBuilder putAndAppend(SharedPreferences.Editor editor, String str, String str2, String str3) {
        editor.putString(str, str2);
        return new StringBuilder().append(str3);
    }
}
