package app.labels;

import android.widget.TextView;

public final class LabelSetter {
    /**
     * Appends str (a level number) to sb and shows the result in textView as plain text.
     */
    public static void appendAndShow(StringBuilder sb, String str, TextView textView) {
        sb.append(str);
        textView.setText(sb.toString());
    }
}
