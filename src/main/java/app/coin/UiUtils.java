package app.coin;

import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.fragment.app.a_2;

import app.fragments.ErrorUtil;
import app.levels.NextLevelFragment;

import java.text.DecimalFormat;

public final class UiUtils {

    public static double parseAmount(TextView view) {
        return Double.parseDouble(view.getText().toString());
    }

    public static void addFragment(a_2 tr, int resId, String tag, int enableTryReplace) {
        NextLevelFragment nextLevelFragment = new NextLevelFragment();
        tr.f(resId, nextLevelFragment, tag, enableTryReplace);
        tr.e();
    }

    // The callers use these names as well; each does the same as addFragment.
    public static void replace(a_2 tr, int resId, String tag, int enableTryReplace) {
        addFragment(tr, resId, tag, enableTryReplace);
    }

    public static void addNextLevelFragment(a_2 tr, int resId, String tag, int enableTryReplace) {
        addFragment(tr, resId, tag, enableTryReplace);
    }

    public static void replaceFragment(a_2 tr, int resId, String tag, int enableTryReplace) {
        addFragment(tr, resId, tag, enableTryReplace);
    }

    public static void commitToContainer(a_2 tr, int resId, String tag, int enableTryReplace) {
        addFragment(tr, resId, tag, enableTryReplace);
    }

    // The callers use these names as well; each does the same as parseAmount.
    public static double computeRemainingCoins(TextView view) {
        return parseAmount(view);
    }

    public static double readNumber(TextView view) {
        return parseAmount(view);
    }

    public static double parseNumber(TextView view) {
        return parseAmount(view);
    }

    public static double parseViewNumber(TextView view) {
        return parseAmount(view);
    }

    // Same helpers as in AmountFormatter and ErrorUtil, called here by one screen each.
    public static void putString(StringBuilder sb, String str, SharedPreferences.Editor editor, String str2) {
        AmountFormatter.savePreference(sb, str, editor, str2);
    }

    public static void showFormattedSum(double d, double d2, DecimalFormat decimalFormat, TextView textView) {
        AmountFormatter.showFormattedSum(d, d2, decimalFormat, textView);
    }

    public static boolean setTextAndRead(String str, TextView textView, SharedPreferences sharedPreferences, String str2, boolean z) {
        return ErrorUtil.setTextAndRead(str, textView, sharedPreferences, str2, z);
    }
}
