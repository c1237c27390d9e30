/*
 * Writes one string preference whose key is a builder's prefix plus a suffix, then returns a new
 * builder for the next key, so callers can chain key writes on one editor.
 */
package androidx.appcompat.widget;

import android.content.SharedPreferences;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class PendingKeyWriter {
    /**
     * Finishes the key in sb with str and stores str2 under it. Nothing is applied here: the
     * key helper it is passed to applies the editor. Returns a fresh builder holding the
     * prefix str3.
     */
    public static StringBuilder writeAndAppend(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        sb.append(str);
        // sb is changed in place before the key is read: a builder holding "p" with str "5" stores
        // str2 under "p5", and the caller's builder now ends in "5" too.
        editor.putString(sb.toString(), str2);
        return new StringBuilder().append(str3);
    }
}
