package androidx.fragment.app;

import android.content.res.Resources;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class x0_2 {
    /**
     * Returns the string resource i followed by str, as built in sb.
     */
    public static String e(Resources resources, int i, StringBuilder sb, String str) {
        return sb.append(resources.getString(i)).append(str).toString();
    }

    /** Same as FragmentStrings.appendString; callers use this name. */
    public static void f(Resources resources, int i, StringBuilder sb, String str) {
        FragmentStrings.appendString(resources, i, sb, str);
    }
}
