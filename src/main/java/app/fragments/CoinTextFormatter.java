package app.fragments;

import android.text.Html;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class CoinTextFormatter {
    /**
     * Shows d minus d2 (coins minus the skip cost) in the given pattern. It subtracts despite its
     * name: its only caller is a skip listener, which passes the coins and the skip cost.
     */
    public static void showFormattedSum(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        textView.setText(Html.fromHtml(decimalFormat.format(d - d2)));
    }
}
