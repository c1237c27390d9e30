/*
 * Forwards to FileInfoReader.appendAndParse and returns the number it derives from the view's text
 * and the builder.
 */
package app.fragments;

import android.widget.TextView;

public final class CoinTextParser {
    /** Same as FileInfoReader.appendAndParse; callers use this name. */
    public static double parseViewNumber(TextView textView, StringBuilder sb) {
        return FileInfoReader.appendAndParse(textView, sb);
    }
}
