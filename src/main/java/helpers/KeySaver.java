package helpers;

import android.content.SharedPreferences;

import app.fragments.KeyBuilder;

public final class KeySaver {
    /** Same as KeyBuilder.saveKey (applies at once); callers use this name. */
    public static StringBuilder saveKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return KeyBuilder.saveKey(sb, str, editor, str2, str3);
    }
}
