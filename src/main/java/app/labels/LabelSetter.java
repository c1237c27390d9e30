package app.labels;

import android.widget.TextView;

import app.text.TextAppender;

public final class LabelSetter {
    /** Same as TextAppender.appendAndSet; callers use this name. */
    public static void appendAndShow(StringBuilder sb, String str, TextView textView) {
        TextAppender.appendAndSet(sb, str, textView);
    }
}
