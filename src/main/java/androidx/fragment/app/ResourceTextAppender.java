package androidx.fragment.app;

import android.content.res.Resources;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class ResourceTextAppender {
    /** Same as FragmentStrings.appendString; callers use this name. */
    public static void appendString(Resources resources, int i, StringBuilder sb, String str) {
        FragmentStrings.appendString(resources, i, sb, str);
    }
}
