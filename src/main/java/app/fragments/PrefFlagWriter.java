/*
 * Two names for PrefWriter2.putFlag, with writeFlag going through putFlag, so both append str to
 * sb and put z under the result on the editor, leaving apply to the caller.
 */
package app.fragments;

import android.content.SharedPreferences;

public final class PrefFlagWriter {
    /** Same as PrefWriter2.putFlag (not applied); callers use this name. */
    public static void putFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        PrefWriter2.putFlag(sb, str, editor, z);
    }

    /** Same as putFlag; callers use both names. */
    public static void writeFlag(StringBuilder sb, String str, SharedPreferences.Editor editor, boolean z) {
        putFlag(sb, str, editor, z);
    }
}
