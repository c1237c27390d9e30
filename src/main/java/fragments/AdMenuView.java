/*
 * Passes both values, the format and the view unchanged to DifferenceView.showDifference, which
 * does all the work.
 */
package fragments;

import android.widget.TextView;

import app.fragments.DifferenceView;

import java.text.DecimalFormat;

public final class AdMenuView {
    /** Same as DifferenceView.showDifference; callers use this name. */
    public static void showDifference(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        DifferenceView.showDifference(d, d2, decimalFormat, textView);
    }
}
