/*
 * Static helpers that append a string to a caller's StringBuilder and then show the whole builder
 * in a TextView; all four names run the same code.
 */
package app.text;

import android.widget.TextView;

public final class TextAppender {
    /**
     * Appends str (a level number) to sb and shows the result in textView as plain text.
     */
    public static void appendAndSet(StringBuilder sb, String str, TextView textView) {
        // The builder is changed in place, so reusing it keeps growing the text. For example, a
        // builder holding "Level " plus "7" shows "Level 7", and a second call with "7" shows
        // "Level 77".
        sb.append(str);
        textView.setText(sb.toString());
    }

    /** Same as appendAndSet; callers use both names. */
    public static void append(StringBuilder sb, String str, TextView textView) {
        appendAndSet(sb, str, textView);
    }

    /** Same as appendAndSet; callers use both names. */
    public static void appendAndShow(StringBuilder sb, String str, TextView textView) {
        appendAndSet(sb, str, textView);
    }

    /** Same as appendAndSet; callers use both names. */
    public static void appendText(StringBuilder sb, String str, TextView textView) {
        appendAndSet(sb, str, textView);
    }
}
