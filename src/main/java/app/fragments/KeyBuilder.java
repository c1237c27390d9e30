package app.fragments;

import android.content.SharedPreferences;

public final class KeyBuilder {
    public static String joinKey(String str, String str2, String str3, String str4) {
        return str + str2 + str3 + str4;
    }

    /**
     * Finishes the key, stores str2 under it and applies immediately. It returns a fresh builder
     * that already holds the prefix str3.
     */
    public static StringBuilder saveKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        sb.append(str);
        editor.putString(sb.toString(), str2);
        editor.apply();
        return new StringBuilder().append(str3);
    }
}
