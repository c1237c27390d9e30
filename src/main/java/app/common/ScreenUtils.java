package app.common;

import android.widget.TextView;

import androidx.fragment.app.a_2;

import app.coin.UiUtils;

public final class ScreenUtils {
    /** Same as UiUtils.parseAmount; callers use this name. */
    public static double parseAmount(TextView textView) {
        return UiUtils.parseAmount(textView);
    }

    /**
     * After a win or a skip: puts the next-level screen into container i, as
     * UiUtils.addFragment does.
     */
    public static void commitTransaction(a_2 transaction, int i, String str, int i2) {
        UiUtils.addFragment(transaction, i, str, i2);
    }
}
