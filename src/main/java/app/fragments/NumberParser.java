package app.fragments;

import android.widget.TextView;

public final class NumberParser {
    /**
     * Appends the view's text to what sb holds (callers start it with "0") and parses the whole.
     */
    public static double parseViewNumber(TextView textView, StringBuilder sb) {
        sb.append(textView.getText().toString());
        return Double.parseDouble(sb.toString());
    }
}
