/*
 * Passes both amounts, the format and the target view unchanged to DifferenceView.showDifference,
 * so what is displayed and how it is formatted are decided there.
 */
package app.fragments;

import android.widget.TextView;

import java.text.DecimalFormat;

public final class CoinTextFormatter {
    /**
     * Same as DifferenceView.showDifference: it subtracts despite its name, as its only caller is a
     * skip listener, which passes the coins and the skip cost.
     */
    public static void showFormattedSum(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        DifferenceView.showDifference(d, d2, decimalFormat, textView);
    }
}
