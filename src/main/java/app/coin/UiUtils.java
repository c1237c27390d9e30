/*
 * UI helpers for reading a TextView's text as a double and adding a new NextLevelFragment through
 * a transaction.
 */
package app.coin;

import android.widget.TextView;

import androidx.fragment.app.a_2;

import app.levels.NextLevelFragment;

public final class UiUtils {

    public static double parseAmount(TextView view) {
        // Throws NumberFormatException when the text isn't numeric; surrounding whitespace is
        // ignored.
        return Double.parseDouble(view.getText().toString());
    }

    public static void addFragment(a_2 tr, int resId, String tag, int enableTryReplace) {
        NextLevelFragment nextLevelFragment = new NextLevelFragment();
        tr.f(resId, nextLevelFragment, tag, enableTryReplace);
        tr.e();
    }

    public static double readNumber(TextView view) {
        return parseAmount(view);
    }
}
