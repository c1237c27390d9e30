/*
 * Forwards all five arguments to KeyBuilder.saveKey and returns its builder, so the result depends
 * entirely on that method.
 */
package app.fragments;

import android.content.SharedPreferences;

public final class LevelKeyWriter {
    /** Same as KeyBuilder.saveKey (applies at once); callers use this name. */
    public static StringBuilder writeKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return KeyBuilder.saveKey(sb, str, editor, str2, str3);
    }
}
