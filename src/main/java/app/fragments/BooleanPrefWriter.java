/*
 * Forwards to PrefWriter2.putFlag, which puts boolean z under sb's content plus str on an editor
 * that the caller must apply.
 */
package app.fragments;

import android.content.SharedPreferences;

public final class BooleanPrefWriter {
    /** Same as PrefWriter2.putFlag (not applied); callers use this name. */
    public static void appendAndPut(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        PrefWriter2.putFlag(sb, str, editor, z);
    }
}
