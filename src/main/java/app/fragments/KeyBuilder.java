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

    /**
     * Same as saveKey, applying at once too: the level keys must be saved also when the caller's
     * last branch (the first win or skip only) does not run.
     */
    public static StringBuilder build(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return saveKey(sb, str, editor, str2, str3);
    }

    public static StringBuilder joinKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return build(sb, str, editor, str2, str3);
    }

    public static StringBuilder putAndStartKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return build(sb, str, editor, str2, str3);
    }

    // With an editor first, these do the same as PrefWriter.putAndAppend.
    public static StringBuilder saveKey(SharedPreferences.Editor editor, String str, String str2, String str3) {
        return PrefWriter.putAndAppend(editor, str, str2, str3);
    }

    public static StringBuilder putAndStartKey(SharedPreferences.Editor editor, String str, String str2, String str3) {
        return PrefWriter.putAndAppend(editor, str, str2, str3);
    }
}
