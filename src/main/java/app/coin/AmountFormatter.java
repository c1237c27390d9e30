package app.coin;

import android.content.SharedPreferences;
import android.text.Html;
import android.widget.TextView;

import java.text.DecimalFormat;

public final class AmountFormatter {

    public static void showFormattedSum(double curr, double rAmount, DecimalFormat decimalFormat, TextView coinView) {
        coinView.setText(Html.fromHtml(decimalFormat.format(curr + rAmount)));
    }

    public static void savePreference(StringBuilder coin, String category, SharedPreferences.Editor prefEditor, String s) {
        coin.append(category);
        prefEditor.putString(coin.toString(), s);
    }
}
