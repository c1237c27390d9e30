/*
 * Writes per-level boolean flags into SharedPreferences. The caller starts a builder holding a key
 * prefix, and putFlag appends the level number and puts the flag under the finished key on the
 * caller's editor. Every other boolean method forwards to putFlag unchanged, so the many names
 * differ only in how they read at the call site. The editor is never applied here, so a caller can
 * batch several flags and apply once, and writes are lost if it never applies.
 * appendPutAndStartKey is the only method that stores a string and returns a new builder, through
 * KeyBuilder.saveKey.
 */
package app.fragments;

import android.content.SharedPreferences;

public final class PrefWriter2 {
    /**
     * Finishes the key in sb with str (a level number) and puts the flag z under it. Nothing is
     * applied here; the callers apply the editor themselves.
     */
    public static void putFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        // sb is changed in place: a builder holding "p" with str "7" becomes "p7" and z lands
        // under that key, so reusing the same builder for a second level "8" would give the key
        // "p78".
        sb.append(str);
        // Putting under a key that already exists replaces its old value once the editor is
        // applied, so a flag can be cleared by writing false.
        editor.putBoolean(sb.toString(), z);
    }

    /** Same as putFlag; callers use both names. */
    public static void write(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void writeFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void writeSkipFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void saveSkip(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void saveBoolean(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void saveFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void appendAndPutBoolean(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void putBoolean(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void writeLastLevel(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void putAndAppend(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void putKeyedBoolean(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void putBooleanKey(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void setBoolean(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }

    /** Same as KeyBuilder.saveKey (applies at once); callers use this name. */
    public static StringBuilder appendPutAndStartKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return KeyBuilder.saveKey(sb, str, editor, str2, str3);
    }
}
