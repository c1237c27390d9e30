package helpers;

import android.widget.TextView;

import app.fragments.FileInfoReader;

public final class ViewNumberUtil {
    /** Same as FileInfoReader.appendAndParse; callers use this name. */
    public static double parseViewNumber(TextView textView, StringBuilder sb) {
        return FileInfoReader.appendAndParse(textView, sb);
    }
}
