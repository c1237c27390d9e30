/*
 * Two more names for FragmentStrings.appendString; both reach it through appendLabel, so each
 * appends the resource text and then str to the caller's builder and returns nothing.
 */
package androidx.fragment.app;

import android.content.res.Resources;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class LabelBuilder {
    /** Same as FragmentStrings.appendString; callers use this name. */
    public static void appendLabel(Resources resources, int i, StringBuilder sb, String str) {
        FragmentStrings.appendString(resources, i, sb, str);
    }

    /** Same as appendLabel; callers use both names. */
    public static void appendString(Resources resources, int i, StringBuilder sb, String str) {
        appendLabel(resources, i, sb, str);
    }
}
