/*
 * Builds text from a string resource plus a suffix, either to display it on a TextView or to
 * compare it with a given string. Every display method funnels into format and every comparison
 * into matches, so a change to either core method changes all of its aliases. Both core methods
 * append into the caller's StringBuilder instead of a new one. Anything already in sb stays in
 * front of the result, and sb still holds the combined text afterwards.
 */
package app.questionui;

import android.content.res.Resources;
import android.widget.TextView;

/**
 * All members are static and keep no state between calls.
 */
public final class TextFormatter {
    /**
     * Sets the string resource i followed by str on textView, as plain text.
     */
    public static void format(Resources resources, int i, StringBuilder sb, String str, TextView textView) {
        // For example, with sb holding "A ", resource text "Hint" and str ":", the view shows "A
        // Hint:".
        sb.append(resources.getString(i));
        sb.append(str);
        textView.setText(sb.toString());
    }

    /** Same as format; callers use both names. */
    public static void formatText(Resources resources, int i, StringBuilder sb, String str, TextView textView) {
        format(resources, i, sb, str, textView);
    }

    /** Same as format; callers use both names. */
    public static void setFormattedText(Resources resources, int i, StringBuilder sb, String str, TextView textView) {
        format(resources, i, sb, str, textView);
    }

    /** Same as format; callers use both names. */
    public static void formatAndSet(Resources resources, int i, StringBuilder sb, String str, TextView textView) {
        format(resources, i, sb, str, textView);
    }

    /** Same as format; callers use both names. */
    public static void appendAndShow(Resources resources, int i, StringBuilder sb, String str, TextView textView) {
        format(resources, i, sb, str, textView);
    }

    /** Same as format; callers use both names. */
    public static void showString(Resources resources, int i, StringBuilder sb, String str, TextView textView) {
        format(resources, i, sb, str, textView);
    }

    /** Same as format; callers use both names. */
    public static void showText(Resources resources, int i, StringBuilder sb, String str, TextView textView) {
        format(resources, i, sb, str, textView);
    }

    /**
     * Whether str2 is exactly the string resource i followed by str. Nothing is trimmed: the level
     * titles differ in their trailing spaces.
     */
    public static boolean matches(Resources resources, int i, StringBuilder sb, String str, String str2) {
        // The comparison is case-sensitive: with resource "Level" and str " 5", only "Level 5"
        // matches, not "level 5".
        sb.append(resources.getString(i));
        sb.append(str);
        return sb.toString().equals(str2);
    }

    /** Same as matches; callers use both names. */
    public static boolean labelEquals(Resources resources, int i, StringBuilder sb, String str, String str2) {
        return matches(resources, i, sb, str, str2);
    }

    /** Same as matches; callers use both names. */
    public static boolean matchesLabel(Resources resources, int i, StringBuilder sb, String str, String str2) {
        return matches(resources, i, sb, str, str2);
    }

    /** Same as matches; callers use both names. */
    public static boolean isLabelMatch(Resources resources, int i, StringBuilder sb, String str, String str2) {
        return matches(resources, i, sb, str, str2);
    }
}
