/*
 * Loads a font resource as a Typeface through the context's resources, and loadFont is the same
 * call under another name. Resources.getFont needs API level 26 or later.
 */
package app.font;

import android.content.Context;
import android.graphics.Typeface;

public final class FontLoader {
    /**
     * Loads the font resource i.
     */
    public static Typeface load(Context context, int i) {
        return context.getResources().getFont(i);
    }

    /** Same as load; callers use both names. */
    public static Typeface loadFont(Context context, int i) {
        return load(context, i);
    }
}
