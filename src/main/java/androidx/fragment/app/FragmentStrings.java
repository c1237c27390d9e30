/*
 * Builds text from a string resource followed by a fixed suffix, either leaving it in the caller's
 * builder or also returning the builder's whole content.
 */
package androidx.fragment.app;

import android.content.res.Resources;

/**
 * The game's own helper, which R8 moved into this package; the callers name it here.
 */
public final class FragmentStrings {
    /**
     * Appends the string resource i and then str to sb; the caller goes on appending to sb.
     */
    public static void appendString(Resources resources, int i, StringBuilder sb, String str) {
        sb.append(resources.getString(i));
        sb.append(str);
    }

    /**
     * Returns the string resource i followed by str, as built in sb.
     */
    public static String appendedString(Resources resources, int i, StringBuilder sb, String str) {
        // The returned string includes whatever sb held before the call, not only the resource
        // text and str.
        appendString(resources, i, sb, str);
        return sb.toString();
    }
}
