package fragments;

import android.text.Html;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class AdMenuView {
    /**
     * Shows d minus d2 (coins minus the skip cost) in the given pattern.
     */
    public static void showDifference(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        textView.setText(Html.fromHtml(decimalFormat.format(d - d2)));
    }
}
