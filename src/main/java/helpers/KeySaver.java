package helpers;

import android.content.SharedPreferences;

public final class KeySaver {
    /**
     * Finishes the key in sb with str, stores str2 under it and applies at once, like
     * KeyBuilder.saveKey: the level keys must be saved also when the caller's last branch (the
     * first win or skip only) does not run. Returns a fresh builder holding the prefix str3.
     */
    public static StringBuilder saveKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        sb.append(str);
        editor.putString(sb.toString(), str2);
        editor.apply();
        return new StringBuilder().append(str3);
    }
}
