package app.fragments;

import android.widget.TextView;

public final class AmountParser {
    /** Same as FileInfoReader.appendAndParse; callers use this name. */
    public static double parseAmount(TextView textView, StringBuilder sb) {
        return FileInfoReader.appendAndParse(textView, sb);
    }
}
