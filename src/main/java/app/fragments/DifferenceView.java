/*
 * Shows total minus cost in a TextView, formatted by the given DecimalFormat and passed through
 * Html.fromHtml; for example 150 and 40 with pattern ### show 110.
 */
package app.fragments;

import android.text.Html;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class DifferenceView {
    public static void showDifference(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        textView.setText(Html.fromHtml(decimalFormat.format(d - d2)));
    }

    // Same as showDifference; one listener calls it by this name.
    public static void showUpdatedCoins(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        showDifference(d, d2, decimalFormat, textView);
    }
}
