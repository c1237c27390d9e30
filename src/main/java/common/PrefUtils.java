package common;

import android.content.SharedPreferences;
import android.widget.TextView;

import app.coin.AmountFormatter;

import java.text.DecimalFormat;

public final class PrefUtils {
    /** Same as AmountFormatter.savePreference (not applied); callers use this name. */
    public static void savePreference(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2) {
        AmountFormatter.savePreference(sb, str, editor, str2);
    }

    /** Same as AmountFormatter.showFormattedSum; callers use this name. */
    public static void showFormattedSum(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        AmountFormatter.showFormattedSum(d, d2, decimalFormat, textView);
    }
}
