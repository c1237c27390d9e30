package app.fragments;

import android.widget.TextView;

public final class AmountReader {
    /** Same as FileInfoReader.appendAndParse; callers use this name. */
    public static double read(TextView textView, StringBuilder sb) {
        return FileInfoReader.appendAndParse(textView, sb);
    }
}
