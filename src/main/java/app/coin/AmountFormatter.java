/*
 * Static helpers that show a formatted sum in a TextView and store a string in SharedPreferences
 * under a key built in a StringBuilder; putWithKey, putKeyedString, putWithSuffix and showSum
 * forward unchanged.
 */
package app.coin;

import android.content.SharedPreferences;
import android.text.Html;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class AmountFormatter {

    public static void showFormattedSum(double curr, double rAmount, DecimalFormat decimalFormat, TextView coinView) {
        // The sum is formatted before display, so with a "###" pattern 40.0 + 10.0 shows as "50";
        // the formatted text then passes through Html.fromHtml.
        coinView.setText(Html.fromHtml(decimalFormat.format(curr + rAmount)));
    }

    public static void savePreference(StringBuilder coin, String category, SharedPreferences.Editor prefEditor, String s) {
        // Appends to the caller's builder, so reusing one builder keeps growing the key; nothing
        // is applied or committed here, which is left to the caller.
        coin.append(category);
        prefEditor.putString(coin.toString(), s);
    }

    // The callers use these names as well; each does the same as savePreference.
    public static void putWithKey(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2) {
        savePreference(sb, str, editor, str2);
    }

    public static void putKeyedString(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2) {
        savePreference(sb, str, editor, str2);
    }

    public static void putWithSuffix(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2) {
        savePreference(sb, str, editor, str2);
    }

    public static void showSum(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        showFormattedSum(d, d2, decimalFormat, textView);
    }
}
