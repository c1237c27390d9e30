package common;

import android.content.SharedPreferences;
import android.text.Html;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class PrefUtils {
    /**
     * Finishes the key in sb with str and stores str2 under it, not yet applied.
     */
    public static void savePreference(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2) {
        sb.append(str);
        editor.putString(sb.toString(), str2);
    }

    /**
     * Shows d plus d2 (coins plus the reward) in the given pattern.
     */
    public static void showFormattedSum(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        textView.setText(Html.fromHtml(decimalFormat.format(d + d2)));
    }
}
