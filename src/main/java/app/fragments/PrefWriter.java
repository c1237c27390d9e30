/*
 * Preference helpers used to build level keys in chained calls. putAndAppend stages a string and
 * returns a fresh builder seeded with the next key prefix, and the builder-first overloads forward
 * to KeyBuilder.build.
 */
package app.fragments;

import android.content.SharedPreferences;

public final class PrefWriter {
    public static StringBuilder putAndAppend(SharedPreferences.Editor editor, String str, String str2, String str3) {
        // Nothing is applied here; the caller must apply the editor later, or the value is never
        // stored.
        editor.putString(str, str2);
        return new StringBuilder().append(str3);
    }

    public static int scaleAndOffset(int i, int i2, int i3, int i4) {
        // Integer arithmetic with the product taken before division, so truncation happens once:
        // 7, 3, 2, 1 gives 21 / 2 + 1 = 11. An i3 of 0 throws ArithmeticException, and a large
        // product can overflow int.
        return (i * i2) / i3 + i4;
    }

    // With a builder first, these do the same as KeyBuilder.build.
    public static StringBuilder write(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return KeyBuilder.build(sb, str, editor, str2, str3);
    }

    public static StringBuilder writeLevelKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return KeyBuilder.build(sb, str, editor, str2, str3);
    }

    public static StringBuilder putAndStartKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2, String str3) {
        return KeyBuilder.build(sb, str, editor, str2, str3);
    }

    // The callers use these names as well; each does the same as putAndAppend.
    public static StringBuilder putAndStartKey(SharedPreferences.Editor editor, String str, String str2, String str3) {
        return putAndAppend(editor, str, str2, str3);
    }

    public static StringBuilder write(SharedPreferences.Editor editor, String str, String str2, String str3) {
        return putAndAppend(editor, str, str2, str3);
    }
}
